package app.start

import sender.VideoInfo

/** Starts a video in the app at a position in milliseconds. */
fun interface VideoStarter {
    fun startVideo(videoInfo: VideoInfo, position: Long)
}
