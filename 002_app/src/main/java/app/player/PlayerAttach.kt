package app.player

import com.theoplayer.android.api.THEOplayerView
import com.theoplayer.android.api.event.player.PlayerEventTypes

/**
 * Joins a THEOplayer view to the controller: the controller drives the view's player, the player's
 * events reach the controller through its listeners, and a source that waited for the player
 * (pendingUrl / pendingAdConfig) starts now. The host calls it once, when the view exists.
 */
fun PlayerController.attach(view: THEOplayerView) {
    val p = view.player
    playerView = view
    player = p
    initialized = true
    p.addEventListener(PlayerEventTypes.SOURCECHANGE, PlayerEventListener(this, p, 0))
    p.addEventListener(PlayerEventTypes.LOADEDMETADATA, PlayerEventListener(this, p, 1))
    p.addEventListener(PlayerEventTypes.PLAYING, PlayerEventListener(this, p, 2))
    p.addEventListener(PlayerEventTypes.ERROR, PlayerEventListener(this, p, 3))
    p.addEventListener(PlayerEventTypes.PAUSE, PlaybackStateListener(this, 0))
    p.addEventListener(PlayerEventTypes.WAITING, PlaybackStateListener(this, 1))
    p.addEventListener(PlayerEventTypes.SEEKED, PlaybackStateListener(this, 2))
    p.addEventListener(PlayerEventTypes.ENDED, PlaybackStateListener(this, 3))
    val url = pendingUrl ?: return
    pendingUrl = null
    play(url, pendingAdConfig)
}
