package app.adapter

import app.player.PlayerController
import player.PlayerAdapter
import sender.VideoStatus

/**
 * The player adapter the receiver chain gets for the playing video: phone commands reach [player],
 * a phone STOP calls [stopCallback], and the status poll reads the player's state (positions in ms).
 */
class ReceiverPlayerAdapter : PlayerAdapter() {
    var player: PlayerController? = null
    var stopCallback: (() -> Unit)? = null

    override fun getVideoStatus(): VideoStatus {
        val p = player ?: return VideoStatus(VideoStatus.STATE_INITIAL)
        val state = when {
            p.ended -> VideoStatus.STATE_FINISHED
            p.errorState.value != null -> VideoStatus.STATE_FAILED
            p.isAdPlaying -> VideoStatus.STATE_AD_PLAYING
            p.buffering -> VideoStatus.STATE_BUFFERING
            p.playing -> VideoStatus.STATE_PLAYING
            p.hasStartedPlaying -> VideoStatus.STATE_PAUSED_BY_USER
            p.sourceUrl != null -> VideoStatus.STATE_LOADING
            else -> VideoStatus.STATE_INITIAL
        }
        return VideoStatus(state).apply {
            position = (p.getPlaybackTime() * 1000).toInt()
            duration = (p.getDuration() * 1000).toInt()
        }
    }
}
