// Stand-in for the Google IMA SDK's VideoProgressUpdate: current time and duration in milliseconds
// (-1 both when the video time is not ready).
package com.google.ads.interactivemedia.v3.api.player

data class VideoProgressUpdate(val currentTimeMs: Long, val durationMs: Long) {
    companion object {
        @JvmField
        val VIDEO_TIME_NOT_READY = VideoProgressUpdate(-1L, -1L)
    }
}
