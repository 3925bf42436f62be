// Stand-in for media3's Player.Listener (R8-renamed), with the events the player's queued listener
// calls deliver; every method does nothing unless overridden.
package androidx.media3.common

import caption.CaptionGroup
import com.google.common.collect.ImmutableList

interface S_2 {
    fun onMediaMetadataChanged(mediaMetadata: G_2) {}
    fun onTrackSelectionParametersChanged(parameters: com.theoplayer.android.internal.trackselection.c_2.b_2) {}
    fun onCues(cueGroup: CaptionGroup) {}
    fun onCues(cues: ImmutableList<*>) {}
    fun onMetadata(metadata: I_2) {}
    fun onVideoSizeChanged(videoSize: q0_2) {}
}
