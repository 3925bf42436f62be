/*
 * Tests the status messages sent while a player adapter is attached, the result handler that
 * completes hello and config requests, and the launch and remote-connection metrics raised by
 * hello messages. Each test starts a CastKit and stops it in tearDown, so an adapter left attached
 * is reset before the next test. ScriptedAdapter lets a test set the video status, ad and track
 * that the monitor reads on its next poll. next() then pumps the main looper until one more status
 * message has been sent.
 */
package app.cast

import config.*
import handlers.MultiHandler
import message.HelloReplyMessage
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import player.PlayerAdapter
import results.*
import sender.*

@RunWith(RobolectricTestRunner::class)
class CastStatusTest {
    val k = CastKit().start()

    @After
    fun tearDown() { k.stop() }

    class ScriptedAdapter : PlayerAdapter() {
        var status: VideoStatus? = null
        var ad: AdStatus? = null
        var track: TrackInfo? = null
        override fun getVideoStatus() = status?.let { VideoStatus(it) }
        override fun getAdStatus() = ad
        override fun getTrackInfo() = track
    }

    /** The status sent after the player reports [position]/[duration] in [state]. */
    fun next(adapter: ScriptedAdapter, position: Int, duration: Int, state: Int = 2): JSONObject {
        // The count is taken after the new values are set, and the wait is for any later status
        // message. If none arrives within awaitMain's 3 s, the last earlier status is returned
        // instead.
        adapter.status = VideoStatus(state).apply { this.position = position; this.duration = duration }
        val count = k.sent("status").size
        awaitMain { k.sent("status").size > count }
        return k.sent("status").last()
    }

    // The sender object gets a remoteInfo field unless remote is null. Senders without it are
    // still recorded as connected, but raise no remote-connected event.
    fun hello(sender: String, remote: String? = """{"device":"$sender"}""") =
        k.fromPhone("""{"type":"hello","action":"req","sender":{"id":"$sender"${remote?.let { ",\"remoteInfo\":$it" } ?: ""}}}""", sender)

    @Test
    fun monitorPollsPlayerAndSendsStatus() {
        val adapter = ScriptedAdapter()
        k.core.head.setPlayerAdapter(video("g1").apply { tracks = arrayListOf(Track("1", "English")) }, adapter)
        // Attaching the adapter installs a VideoStatusMonitor as its listener and marks a video as
        // playing.
        assertTrue(adapter.listener is VideoStatusMonitor && k.core.head.isVideoPlaying)
        var json = next(adapter, 1000, 60000)
        assertEquals(listOf("upd", "status", "g1", "T-g1", "PLAYING", 1000, 60000, false),
            listOf(json["action"], json["name"], json["guid"], json["title"], json["state"], json["position"], json["duration"], json.has("tracks")))
        // A position of 0 keeps the last one; an ad and a track add their fields.
        adapter.ad = AdStatus().apply { state = 4; position = 5000 }
        adapter.track = TrackInfo("1", "English")
        json = next(adapter, 0, 60000)
        // An ad status with no index set reports adIndex -1. The track list is built from the
        // adapter's current track.
        assertEquals(listOf(1000, "AD_PLAYING", 5000, -1, "English"), listOf(json["position"], json["adState"], json["adPosition"],
            json["adIndex"], json.getJSONArray("tracks").getJSONObject(0)["label"]))
        // At 58500 of 60000 the state is reported as FINISHED, although the scripted state is
        // still 2, which is reported as PLAYING above.
        assertEquals("FINISHED", next(adapter, 58500, 60000)["state"])

        // Reset after the end: the interrupted status is sanitized away and monitoring stops.
        val count = k.sent("status").size
        // resetPlayerAdapter(true) after a finished video sends no further status. It also clears
        // the listener, the playing flag and the host's current video.
        k.core.head.resetPlayerAdapter(true)
        assertEquals(count, k.sent("status").size)
        assertFalse(adapter.listener != null || k.core.head.isVideoPlaying || k.core.host.currentVideo != null)
        // Live statuses are sent as reported.
        k.core.head.setPlayerAdapter(video("live", live = true), adapter)
        // For a live video, state 6 is reported as BUFFERING, and position 0 is sent as is.
        assertEquals(listOf("BUFFERING", 0), next(adapter, 0, -1, 6).let { listOf(it["state"], it["position"]) })
    }

    @Test
    fun resultHandlerCompletesHelloAndConfigFlows() {
        hello("p1")
        // The real hello above logs "Successfully" and this onError logs "Failed". The filter
        // keeps the messages containing "OLLEH" and takes the word after "] ".
        SyncResultHandler(HelloReplyMessage(), 0).onError(SyncError("E", "x"))
        assertEquals(listOf("Successfully", "Failed"), ShadowLog.getLogsForTag("VZBSDK_BaseSyncReceiverClient")
            .filter { it.msg.contains("OLLEH") }.map { it.msg.substringAfter("] ").substringBefore(" ") })

        val results = mutableListOf<Any>()
        val waiter = object : ResultCallback {
            override fun onSuccess(result: Any?) { results += result!! }
            override fun onError(error: SyncError) { results += error.code }
        }
        // The same waiter is registered twice while a fetch is in flight. The dispatcher of kind 1
        // then completes the fetch with success or with a TIMEOUT error.
        fun fetch(ok: Boolean) = ConfigFetcher().apply {
            fetching = true; callbacks.add(waiter); callbacks.add(waiter)
            SyncResultHandler(this, 1).run { if (ok) onSuccess(true) else onError(SyncError("TIMEOUT", "")) }
        }.let { listOf(it.fetched, it.fetching, it.fetchState, it.status, it.callbacks.size) }
        // Success leaves fetched true, fetching false, fetchState 3 and ACTIVE. Failure leaves
        // fetched false, fetchState 5 and INACTIVE. Both clear the callback list.
        assertEquals(listOf(true, false, 3, ConfigStatus.ACTIVE, 0), fetch(true))
        assertEquals(listOf(false, false, 5, ConfigStatus.INACTIVE, 0), fetch(false))
        // Each registration is called once, duplicates included. The waiter gets ACTIVE twice from
        // the success and the error code twice from the failure.
        assertEquals(listOf(ConfigStatus.ACTIVE, ConfigStatus.ACTIVE, "TIMEOUT", "TIMEOUT"), results)

        val handler = MultiHandler(2, false)
        // On a MultiHandler, success marks it fetched, finished and succeeded. A later error
        // clears succeeded.
        SyncResultHandler(handler, 2).onSuccess(ConfigStatus.ACTIVE)
        assertEquals(listOf(true, true, true), listOf(handler.fetched, handler.finished, handler.succeeded))
        SyncResultHandler(handler, 2).onError(SyncError("E", "x"))
        assertFalse(handler.succeeded)
    }

    @Test
    fun helloMarksLaunchAndRemoteConnections() {
        // The host's outer extension is the launch detector, and the detector's outer extension
        // records the launch metrics.
        val detector = k.core.host.outer as AppLaunchDetector
        val metrics = detector.outer as LaunchMetricsExtension
        val adapter = MetricsAdapter.getInstance()
        // Helloes from p1, p1 and p2 give one SCREEN_LAUNCHED and one remote-connected event per
        // distinct sender. p3, without remoteInfo, is listed as connected but raises no event.
        listOf("p1", "p1", "p2").forEach { hello(it) }
        hello("p3", remote = null)
        assertTrue(adapter.launchedBySender)
        assertEquals(listOf("SCREEN_LAUNCHED", "SCREEN_REMOTE_CONNECTED p1", "SCREEN_REMOTE_CONNECTED p2"), events())
        assertEquals(listOf("p1", "p2", "p3"), metrics.connectedSenderIds)

        // Reconnect: senders count again; a hello after 3 s is no launch by the sender.
        k.core.head.disconnect()
        assertFalse(adapter.launchedBySender || metrics.connectedSenderIds.isNotEmpty())
        k.core.head.connect(support.ValuePair(CoreInitDelegate.SENDER_TYPE, CoreInitDelegate.NAMESPACE), null)
        // Moving connectTime back by 4000 ms puts the next hello outside the 3 s launch window.
        detector.connectTime -= 4000
        // Tracking is off only while this hello is handled. Afterwards no launch is marked and the
        // pending timeout has not completed.
        adapter.launchTrackingEnabled = false
        hello("p1")
        adapter.launchTrackingEnabled = true
        assertFalse(adapter.launchedBySender || metrics.pendingTimeout.isDone)
        // drop(3) skips the three events recorded before the reconnect.
        assertEquals(listOf("SCREEN_REMOTE_CONNECTED p1"), events().drop(3))
    }

    // Renders each tracked event as its name, followed by the CONNECTED_REMOTE device when that
    // property is present.
    fun events() = MetricsAdapter.getInstance().trackedEvents.map {
        val remote = it.getJSONObject("properties").optJSONObject("CONNECTED_REMOTE")
        it.getString("event") + (remote?.let { r -> " " + r.getString("device") } ?: "")
    }
}
