// Stand-in for media3 DefaultTrackSelector's TrackInfo.Factory (R8-renamed): the infos of a group's tracks.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.f0_2
import com.google.common.collect.ImmutableList

interface p_2 {
    fun a(type: Int, group: f0_2, tracks: IntArray): ImmutableList<Any>
}
