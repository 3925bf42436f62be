package app.receiver

import kotlinx.coroutines.flow.MutableStateFlow

/** One playback of a video; ended when the sender stops it. */
class PlaybackSession {
    @Volatile
    var ended: Boolean = false
        private set

    fun end() {
        ended = true
    }
}

/** The current playback session. */
object PlaybackSessions {
    val current = MutableStateFlow(PlaybackSession())
}
