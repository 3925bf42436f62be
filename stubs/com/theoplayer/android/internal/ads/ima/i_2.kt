// Stand-in for THEOplayer's IMA integration content-progress source (R8 name i_2): it keeps the
// playing content's current time and duration in seconds, as the player reports them.
package com.theoplayer.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

class i_2 {
    @JvmField var currentTime: Double = 0.0
    @JvmField var duration: Double = Double.NaN

    companion object {
        /** The progress in milliseconds; not ready while the duration is unknown. */
        @JvmStatic
        fun a(source: i_2): VideoProgressUpdate =
            if (source.duration.isNaN() || source.duration <= 0.0) VideoProgressUpdate.VIDEO_TIME_NOT_READY
            else VideoProgressUpdate((source.currentTime * 1000).toLong(), (source.duration * 1000).toLong())
    }
}
