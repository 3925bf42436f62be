/*
 * Turns media session transport events into sync messages and feeds them to the held
 * BaseSyncClient through onMessage. Play, pause, seek, skip and stop each build a message with its
 * action string, fill it with the client's current video and dispatch it. Each of these does
 * nothing when the client has no video. Fast-forward and rewind send no message themselves. They
 * compute a target position, publish a new playback state with it, then call the session's own
 * seekTo control, which reaches onSeekTo when this object is the session's callback.
 */
package app.cast

import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import util.Logger
import util.VideoInfoMapper
import message.PauseMessage
import message.PlayMessage
import message.SeekMessage
import message.SkipNextMessage
import message.SkipPrevMessage
import message.StopMessage
import sender.VideoInfo

class VizbeeMediaSessionCallback : MediaSessionCompat.Callback {
    val adapter: BaseSyncClient
    val mediaSession: MediaSessionCompat

    constructor(playerAdapter: BaseSyncClient, mediaSession: MediaSessionCompat) {
        adapter = playerAdapter
        this.mediaSession = mediaSession
    }

    override fun onFastForward() {
        val session = mediaSession
        val controls = session.controller.transportControls
        // Position and duration are read from the session itself, so a playback state and metadata
        // must already be set; a missing duration key gives 0, which turns off the cap, so 50000
        // ms simply becomes 60000 ms.
        val currPos = session.controller.playbackState.position
        val duration = session.controller.metadata.bundle.getLong("android.media.metadata.DURATION", 0L)
        val diff: Long = 10000
        val safetyMargin: Long = 2000
        // A skip of 10 s is capped 2 s before the end when the duration is known. For example, at
        // 50000 ms with duration 60000 ms, min(60000, 58000) gives 58000.
        val newPosition = if (duration > 0L) java.lang.Math.min(currPos + diff, duration - safetyMargin) else currPos + diff
        // The log shows whole seconds because Long division drops the remainder, for example 58500
        // logs as 58.
        Logger.debug("VZBSDK_ProxyMediaSessionExtension", "VizbeeMediaSessionCallback onFastForward adjusted seek position " + newPosition / 1000L + " duration " + duration)
        val customActions = java.util.ArrayList<PlaybackStateCompat.CustomAction>()
        val state = session.controller.playbackState.state
        val updateTime = SystemClock.elapsedRealtime()
        // Publishes the target position before seeking. It keeps the current state and advertises
        // seek, fast-forward, rewind, play, pause and stop, with speed 1.0 and the current elapsed
        // realtime as the update time.
        session.setPlaybackState(PlaybackStateCompat(
            state,
            newPosition, 0L,  /* buffered position */
            1.0f,  /* speed */
            (PlaybackStateCompat.ACTION_SEEK_TO
                    or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND
                    or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_STOP),  /* action flags */
            0,  /* error code */
            null,  /* error message */
            updateTime, customActions, -1, null))
        controls.seekTo(newPosition)
    }

    override fun onPause() {
        Logger.debug("VZBSDK_ProxyMediaSessionExtension", "VizbeeMediaSessionCallback onPause")
        // Without a current video no message is sent and the event is ignored; the same guard
        // appears in every message-sending handler.
        if (adapter.getVideoInfo() != null) {
            val currentVideo: VideoInfo = adapter.getVideoInfo()
            val pauseMsg = PauseMessage()
            pauseMsg.action = "pause"
            VideoInfoMapper.fill(
                pauseMsg,
                currentVideo
            )
            adapter.onMessage(pauseMsg)
        }
    }

    override fun onPlay() {
        Logger.debug("VZBSDK_ProxyMediaSessionExtension", "VizbeeMediaSessionCallback onPlay")
        if (adapter.getVideoInfo() != null) {
            val currentVideo: VideoInfo = adapter.getVideoInfo()
            val playMsg = PlayMessage()
            playMsg.action = "play"
            VideoInfoMapper.fill(
                playMsg,
                currentVideo
            )
            adapter.onMessage(playMsg)
        }
    }

    override fun onRewind() {
        val session = mediaSession
        val controls = session.controller.transportControls
        val currPos = session.controller.playbackState.position
        val diff: Long = 10000
        // A 10 s rewind never goes below 1000 ms: at 30000 ms it gives 20000, and at 4000 ms
        // max(-6000, 1000) gives 1000. Unlike fast-forward, it does not depend on the duration.
        val newPosition = java.lang.Math.max(currPos - diff, 1000L)
        Logger.debug("VZBSDK_ProxyMediaSessionExtension", "VizbeeMediaSessionCallback onRewind adjusted seek position " + newPosition / 1000L)
        val customActions = java.util.ArrayList<PlaybackStateCompat.CustomAction>()
        val state = session.controller.playbackState.state
        val updateTime = SystemClock.elapsedRealtime()

        session.setPlaybackState(PlaybackStateCompat(
            state, newPosition, 0L,  /* buffered position */
            1.0f,  /* speed */
            (PlaybackStateCompat.ACTION_SEEK_TO
                    or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND
                    or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_STOP),  /* action flags */
            0,  /* error code */
            null,  /* error message */
            updateTime, customActions, -1, null))
        controls.seekTo(newPosition)
    }

    override fun onSeekTo(pos: Long) {
        Logger.debug("VZBSDK_ProxyMediaSessionExtension", "VizbeeMediaSessionCallback onSeekTo " + pos / 1000L)
        if (adapter.getVideoInfo() != null) {
            val currentVideo: VideoInfo = adapter.getVideoInfo()
            val seekMsg = SeekMessage()
            seekMsg.action = "seek"
            // The position stays in milliseconds and is also copied as text into detail;
            // AdapterExtension in mode 1 divides this position by 1000.0 before passing it to its
            // player.
            seekMsg.position = pos
            seekMsg.detail = pos.toString()
            VideoInfoMapper.fill(
                seekMsg,
                currentVideo
            )
            adapter.onMessage(seekMsg)
        }
    }

    override fun onSkipToNext() {
        // AdapterExtension in mode 1 only logs skip messages, so there they cause no player
        // action.
        Log.d("VZBSDK_ProxyMediaSessionExtension", "VizbeeMediaSessionCallback onSkipToNext")
        if (adapter.getVideoInfo() != null) {
            val currentVideo: VideoInfo = adapter.getVideoInfo()
            val nextMsg = SkipNextMessage()
            nextMsg.action = "skip_next"
            VideoInfoMapper.fill(
                nextMsg,
                currentVideo
            )
            adapter.onMessage(nextMsg)
        }
    }

    override fun onSkipToPrevious() {
        Log.d("VZBSDK_ProxyMediaSessionExtension", "VizbeeMediaSessionCallback onSkipToPrevious")
        if (adapter.getVideoInfo() != null) {
            val currentVideo: VideoInfo = adapter.getVideoInfo()
            val prevMsg = SkipPrevMessage()
            prevMsg.action = "skip_prev"
            VideoInfoMapper.fill(
                prevMsg,
                currentVideo
            )
            adapter.onMessage(prevMsg)
        }
    }

    override fun onStop() {
        // The base onStop runs first. The reason "stop_by_user" is the one that
        // AdapterExtension maps to code 101 in mode 1.
        super.onStop()
        // The stop log below is written after dispatch, whether or not a message was sent.
        if (adapter.getVideoInfo() != null) {
            val currentVideo: VideoInfo = adapter.getVideoInfo()
            val stopMsg = StopMessage()
            stopMsg.action = "stop"
            stopMsg.detail = "stop_by_user"
            VideoInfoMapper.fill(
                stopMsg,
                currentVideo
            )
            adapter.onMessage(stopMsg)
        }
        Log.d("VZBSDK_ProxyMediaSessionExtension", "VizbeeMediaSessionCallback onStop")
    }
}
