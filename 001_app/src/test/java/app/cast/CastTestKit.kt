/*
 * Shared fixture for the cast tests. CastKit builds the same init chain the app uses, resets the
 * receiver context, metrics and playback session, and records the messages leaving the chain.
 * start() must run before any use of ctx, fromPhone or core.head, because the context and the head
 * exist only after it. The helpers feed phone JSON into the namespace, pick sent messages by type,
 * attach a playing video, describe messages and pump the main looper until a condition holds.
 */
package app.cast

import android.os.Looper
import app.adapter.ReceiverPlayerAdapter
import app.receiver.*
import appstate.AppStateMonitor
import com.ballyscorp.ballylive.TvApp
import com.google.android.gms.cast.tv.CastReceiverContext
import config.InitOptions
import message.*
import observer.AppStateObserver
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import results.SyncError
import sender.*
import util.Logger

/** The receiver started as the app starts it, with a recorder of the messages leaving the chain. */
class CastKit {
    val app = TvApp()
    val state = InitState()
    val core = CoreInitDelegate(null, state)
    val appAdapter = ReceiverAppAdapter(app)
    /**
     * Links from outside in: InitDelegate kind 0, InitDelegate kind 1, then
     * ForegroundInitDelegate, and finally the core. All links share one InitState.
     */
    val initHead = InitDelegate(InitDelegate(ForegroundInitDelegate(core, state, AppStateMonitor(AppStateObserver())), state, 1), state, 0)
    val seen = mutableListOf<SyncMessage>()
    /**
     * ctx is a getter, so it always returns the current singleton, which is the one created by
     * start.
     */
    val ctx: CastReceiverContext get() = CastReceiverContext.getInstance()

    init {
        // Until start runs, getInstance returns null, as the duplicate-start test checks.
        CastReceiverContext.resetInstance()
        MetricsAdapter.getInstance().apply { launchedBySender = false; currentGuid = null; trackedEvents.clear() }
        PlaybackSessions.current.value = PlaybackSession()
        // Level 1 is the level the VERBOSE option sets, so every log line reaches ShadowLog.
        Logger.setLevel(1)
    }

    fun start(options: InitOptions = InitOptions(InitOptions.LogLevel.VERBOSE)): CastKit {
        initHead.startVizbee(app, appAdapter, options)
        // The recorder extension is added only when the start produced a head. It appends every
        // message it is handed to seen.
        core.head?.let {
            object : BaseSyncExtension(app, it) {
                override fun onMessage(message: SyncMessage) { seen += message }
            }
        }
        return this
    }

    fun fromPhone(json: String, sender: String = "p1") = ctx.receiveMessage(CoreInitDelegate.NAMESPACE, sender, json)

    fun sent(type: String) = ctx.sentMessages.map { JSONObject(it.message) }.filter { it.optString("type") == type }

    /** Hands a playing video to the chain as PlayerController.play does. */
    fun play(guid: String, live: Boolean = false, stop: () -> Unit = {}): ReceiverPlayerAdapter {
        // Each call gets a fresh controller and the given stop callback.
        val adapter = ReceiverPlayerAdapter().apply { player = newController(); stopCallback = stop }
        de.a_2.M0().H0(false)
        ((de.a_2.M0().b as he.w_2).b.x0()).b.N0(video(guid, live), adapter)
        return adapter
    }

    /**
     * Resets with the flag set and does nothing when start produced no head.
     */
    fun stop() = core.head?.resetPlayerAdapter(true)
}

/**
 * Gives the action, or the seek, stop or track details, followed by the guid. The cast means a
 * message that is not a VideoInfoMessage throws ClassCastException.
 */
fun describe(m: SyncMessage) = when (m) {
    is SeekMessage -> "seek ${m.position} ${m.detail}"
    is StopMessage -> "stop ${m.detail}"
    is SelectTrackMessage -> "track ${m.trackId} ${m.tracks.map { (it as Track).id }}"
    else -> m.action
} + " " + (m as VideoInfoMessage).guid

fun video(guid: String, live: Boolean = false) = VideoInfo().apply { this.guid = guid; title = "T-$guid"; isLive = live }

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Polls every 10 ms, running the main looper each time, for up to 3 s. It returns without failing
 * on timeout, so callers must check the result themselves.
 */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 3000
    idleMain()
    while (!done() && System.currentTimeMillis() < end) { Thread.sleep(10); idleMain() }
}

/**
 * Records each event as a string: "+" for a connect, "-" for a disconnect and "!" for a failure,
 * followed by the JSON or the error.
 */
class RecordingCallback : SenderConnectionCallback {
    val events = mutableListOf<String>()
    override fun onSenderConnected(sender: JSONObject) { events += "+$sender" }
    override fun onSenderDisconnected(sender: JSONObject) { events += "-$sender" }
    override fun onFailure(error: SyncError) { events += "!$error" }
}
