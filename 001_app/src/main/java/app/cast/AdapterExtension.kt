/*
 * Lets one class play three roles, chosen by the constructor's mode. Mode 0 keeps the app adapter
 * and turns START_VIDEO messages into a video start. Mode 1 keeps the player adapter and forwards
 * play, pause, seek and stop commands to its player. Mode 2 only wraps the connection callback.
 * Every override still calls the base method in each mode. The single adapter field is shared:
 * mode 0 fills it in setAppAdapter, mode 1 fills it in setPlayerAdapter and clears it in
 * resetPlayerAdapter, and mode 2 never sets it.
 */
package app.cast

import adapter.SmartPlayAdapter
import android.content.Context
import android.util.Log
import app.adapter.ReceiverPlayerAdapter
import support.ValuePair
import app.callback.ConnectionCallbackWrapper
import util.Logger
import app.convert.MessageConverter
import message.PauseMessage
import message.PlayMessage
import message.SeekMessage
import message.SelectTrackMessage
import message.SkipNextMessage
import message.SkipPrevMessage
import message.StartVideoMessage
import message.StopMessage
import message.SyncMessage
import app.player.PlayerController
import app.receiver.PendingStart
import app.receiver.PlaybackSessions
import app.receiver.ReceiverAppAdapter
import app.start.VideoStarter
import player.PlayerAdapter
import sender.VideoInfo

class AdapterExtension(context: Context, syncClient: BaseSyncClient, val mode: Int) :
    BaseSyncExtension(context, syncClient) {
    // Holds whichever adapter type is relevant for the current mode.
    // Mode 0: app adapter extension, 1: player adapter commands, 2: wrapped connection callbacks.
    var adapter: Any? = null

    // Capture the app adapter so we can invoke app-specific callbacks
    override fun setAppAdapter(appAdapter: SmartPlayAdapter) {
        // Only mode 0 records the app adapter; other modes pass it to the base untouched, so in
        // mode 1 the field stays tied to the player adapter alone.
        when (mode) {
            0 -> {
                Logger.verbose("VZBSDK_AppAdapterExtension", "SET_APP_ADAPTER called with adapter = $appAdapter")
                adapter = appAdapter
                super.setAppAdapter(appAdapter)
            }
            else -> super.setAppAdapter(appAdapter)
        }
    }

    override fun setPlayerAdapter(videoInfo: VideoInfo, playerAdapter: PlayerAdapter) {
        when (mode) {
            1 -> {
                Logger.verbose("VZBSDK_BaseSyncReceiverClient", "SET_PLAYER_ADAPTER called with adapter = $playerAdapter")
                // Capture whichever adapter Vizbee gave us so we can invoke app-specific callbacks
                adapter = playerAdapter
                super.setPlayerAdapter(videoInfo, playerAdapter)
            }
            else -> super.setPlayerAdapter(videoInfo, playerAdapter)
        }
    }

    override fun connect(callbackContext: ValuePair, callback: SenderConnectionCallback?) {
        when (mode) {
            // Modes 0 and 2 wrap the caller's callback, passing this extension, the callback and a
            // mode-specific number; every other mode hands the original callback, possibly null,
            // straight through.
            0 -> super.connect(callbackContext, ConnectionCallbackWrapper(19, this, callback, false))
            2 -> super.connect(callbackContext, ConnectionCallbackWrapper(20, this, callback, false))
            else -> super.connect(callbackContext, callback)
        }
    }

    override fun resetPlayerAdapter(shouldClearVideo: Boolean) {
        when (mode) {
            1 -> {
                Logger.verbose(
                    "VZBSDK_BaseSyncReceiverClient",
                    "RESET_PLAYER_ADAPTER called with shouldClearVideo $shouldClearVideo"
                )
                // Cleared before the base reset, so commands that arrive after a reset find no
                // adapter and are only logged.
                adapter = null
                super.resetPlayerAdapter(shouldClearVideo)
            }
            else -> super.resetPlayerAdapter(shouldClearVideo)
        }
    }

    override fun onMessage(message: SyncMessage) {
        // The base handles every message first, in all modes, before the mode-specific handling
        // below runs.
        super.onMessage(message)
        when (mode) {
            0 -> {
                // Matches the exact runtime class, so a subclass of StartVideoMessage would not be
                // handled here.
                if (message::class.java == StartVideoMessage::class.java) {
                    val startMsg = message as StartVideoMessage
                    val videoInfo = MessageWrapper(startMsg, 7).toVideoInfo()
                    val app = adapter as ReceiverAppAdapter?
                    if (app != null) {
                        val videoName = videoInfo.id
                        val position = startMsg.position
                        Logger.info("VZBSDK_AppAdapter", "Invoked onStart with video = $videoName at position $position")
                        Log.i("BallyVizbeeAppAdapter", "onStart guid=${videoInfo.guid} positionMs=$position")
                        val starter = app.host.starter
                        // When the host has no starter yet, the request is stored as pendingStart
                        // instead of being dropped; with no app adapter at all the start is
                        // skipped.
                        if (starter != null) {
                            (starter.target as VideoStarter).startVideo(videoInfo, position)
                        } else {
                            Log.i("BallyVizbeeAppAdapter", "onStart: app not ready, queuing request")
                            app.pendingStart = PendingStart(videoInfo, position)
                        }
                    }
                    // Runs whether or not an app adapter was set, so the guid is recorded even
                    // when no start happened.
                    MetricsAdapter.getInstance().currentGuid = videoInfo.guid
                    Logger.debug("VZBSDK_AppAdapterExtension", "Received START_VIDEO message ${MessageWrapper(startMsg, 7)}")
                }
            }
            1 -> {
                if (message::class.java == PlayMessage::class.java) {
                    val playMsg = message as PlayMessage
                    (adapter as ReceiverPlayerAdapter?)?.let {
                        Log.v("BallyPlayerAdapter", "PLAY command from mobile")
                        (it.player as PlayerController).resumeIfPossible()
                    }
                    Logger.verbose("VZBSDK_BaseSyncReceiverClient", "PLAY called ${MessageWrapper(playMsg, 7)}")
                } else if (message::class.java == PauseMessage::class.java) {
                    val pauseMsg = message as PauseMessage
                    (adapter as ReceiverPlayerAdapter?)?.let {
                        Log.v("BallyPlayerAdapter", "PAUSE command from mobile")
                        (it.player as PlayerController).pause()
                    }
                    Logger.verbose("VZBSDK_BaseSyncReceiverClient", "PAUSE called ${MessageWrapper(pauseMsg, 7)}")
                } else if (message::class.java == SeekMessage::class.java) {
                    val seekMsg = message as SeekMessage
                    val position = seekMsg.position
                    (adapter as ReceiverPlayerAdapter?)?.let {
                        Log.v("BallyPlayerAdapter", "SEEK command from mobile: positionMs=$position")
                        (it.player as PlayerController).seekTo((position / 1000.0))
                    }
                    Logger.verbose("VZBSDK_BaseSyncReceiverClient", "SEEK called ${MessageWrapper(seekMsg, 7)} with position $position")
                } else if (message::class.java == SkipNextMessage::class.java) {
                    val nextMsg = message as SkipNextMessage
                    // Skip messages are only logged here; no player call is made for either
                    // direction.
                    Logger.verbose("VZBSDK_BaseSyncReceiverClient", "SKIP NEXT called ${MessageWrapper(nextMsg, 7)}")
                } else if (message::class.java == SkipPrevMessage::class.java) {
                    val prevMsg = message as SkipPrevMessage
                    Logger.verbose("VZBSDK_BaseSyncReceiverClient", "SKIP PREV called ${MessageWrapper(prevMsg, 7)}")
                } else if (message::class.java == StopMessage::class.java) {
                    val stopMsg = message as StopMessage
                    val reason = stopMsg.detail
                    // The numeric code is used only in the log line below; for example
                    // "stop_implicit" gives 102, and any other detail, including null, gives -1.
                    val code = when (reason) {
                        "stop_by_user" -> 101
                        "stop_implicit" -> 102
                        else -> -1
                    }
                    (adapter as ReceiverPlayerAdapter?)?.let {
                        Log.v("BallyPlayerAdapter", "STOP command from mobile, reason=$code")
                        // The current playback session is ended before the adapter's stop
                        // callback, which is skipped when null.
                        PlaybackSessions.current.value.end()
                        it.stopCallback?.invoke()
                    }
                    Logger.verbose("VZBSDK_BaseSyncReceiverClient", "STOP called ${MessageWrapper(stopMsg, 7)} with reason $reason")
                } else if (message::class.java == SelectTrackMessage::class.java) {
                    val tracksMsg = message as SelectTrackMessage
                    // Only track type 1 is handled; other track types fall through with nothing
                    // logged.
                    if (tracksMsg.trackType == 1) {
                        val wrapper = MessageWrapper(tracksMsg, 7)
                        val tracks = tracksMsg.tracks
                        // A null tracks field gives a null list, and both a null and an empty list
                        // log "null" instead of the first track.
                        val list = if (tracks != null) MessageConverter.toTrackInfoList(tracks) else null
                        (adapter as ReceiverPlayerAdapter?)?.let {
                            if (list != null && list.isNotEmpty()) {
                                Log.i("BallyPlayerAdapter", "onSelectActiveTrackInfo: ${list[0]}")
                            } else {
                                Log.i("BallyPlayerAdapter", "onSelectActiveTrackInfo: null")
                            }
                        }
                        Logger.verbose("VZBSDK_BaseSyncReceiverClient", "SET ACTIVE TRACKS called $wrapper tracks $list")
                    }
                }
            }
        }
    }
}
