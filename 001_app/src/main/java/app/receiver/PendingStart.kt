package app.receiver

import sender.VideoInfo

/** A start request kept until the app can start videos. */
data class PendingStart(val videoInfo: VideoInfo, val position: Long)
