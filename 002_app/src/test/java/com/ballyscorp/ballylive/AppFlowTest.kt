/*
 * End-to-end tests of the running app under Robolectric. The data directory is copied and served
 * by a loopback backend, and startApp launches MainActivity. Playback is driven through the Cast
 * receiver's media callbacks as a phone would, through the media session's fast-forward and
 * rewind, through D-pad keys and through hub entries. Each test checks the controller's source URL
 * and position and the status messages sent back. A load is followed by waiting for the source,
 * then loadMetadata, and only then does PLAYING appear.
 */
package com.ballyscorp.ballylive

import android.os.Looper
import android.view.KeyEvent
import app.auth.ThunkInvoker
import app.cast.awaitMain
import app.cast.idleMain
import backend.LoopbackBackend
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.cast.tv.media.SeekRequestData
import launcher.HubList
import network.ApiSettings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(manifest = "app/AndroidManifest.xml")
class AppFlowTest {
    @Test
    fun senderDrivesThePlayerAndTheShellOpensItems() {
        val activity = startApp()
        val app = activity.application as TvApp
        val pc = app.playerController
        val launcher = activity.hubs.children[0] as HubList
        // Hub 0 lists four items and hub 1 only the two on-demand ones.
        assertEquals(listOf("vod-1", "vod-2", "milb_1001", "news-evening"), launcher.entries.map { it.item.id })
        assertEquals(listOf("vod-1", "vod-2"), (activity.hubs.children[1] as HubList).entries.map { it.item.id })
        val (first, second) = launcher.entries.take(2).map { it.item.videoUrl!! }

        val cast = CastReceiverContext.getInstance()
        val media = cast.mediaManager
        // Parses every sent message as JSON and keeps the "state" of those typed "status", in send
        // order.
        fun states() = cast.sentMessages.map { JSONObject(it.message) }.filter { it.optString("type") == "status" }.map { it.optString("state") }
        val command = MediaLoadRequestData.Builder().build()

        load(first, "vod-1")
        awaitMain { pc.sourceUrl == first }
        pc.player!!.loadMetadata(600.0, 0.0, 600.0)
        awaitMain { "PLAYING" in states() }
        assertTrue(pc.playing)

        media.mediaCommandCallback.onPause("phone", command)
        // The seek is given in milliseconds: 42000 ms becomes a playback time of 42.0 s.
        media.mediaCommandCallback.onSeek("phone", SeekRequestData(42000L, 0, null))
        awaitMain { pc.player!!.isPaused && pc.getPlaybackTime() == 42.0 }
        assertEquals(true to 42.0, pc.player!!.isPaused to pc.getPlaybackTime())
        media.mediaCommandCallback.onStop("phone", command)
        awaitMain { "INTERRUPTED" in states() }
        assertEquals("INTERRUPTED", states().last())

        load(second, "vod-2")
        awaitMain { pc.sourceUrl == second }
        pc.player!!.loadMetadata(300.0, 0.0, 300.0)
        assertTrue(pc.playing)
        // A load while vod-2 plays: an implicit stop, then vod-1 starts.
        load(first, "vod-1")
        awaitMain { pc.sourceUrl == first }
        assertTrue(pc.player!!.src.endsWith("morning-hike.mp4"))

        // Opening a hub entry switches the source and selects the entry's item.
        launcher.entries[1].open()
        awaitMain { pc.sourceUrl == second }
        assertEquals("vod-2", activity.uiState.value.selectedItem?.id)
    }

    @Test
    fun senderVideosStartWhereToldAndAreKnownAgainTheRemoteSeeksAndHubsTakeKeysAndRefresh() {
        val activity = startApp()
        val app = activity.application as TvApp
        val pc = app.playerController
        val session = activity.mediaSession
        fun hub(i: Int) = activity.hubs.children[i] as HubList
        fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750))
        val cast = CastReceiverContext.getInstance()
        // A load without media info and a fast-forward with nothing loaded are both ignored.
        cast.mediaManager.mediaLoadCommandCallback.onLoad("phone", MediaLoadRequestData.Builder().build()) // no media info
        session.callback.onFastForward() // no video

        // Each video starts at the sender's position: 95000 ms gives 95.0 s, 30000 ms gives 30.0
        // s.
        for ((id, at) in listOf("vod-1" to 95000L, "vod-2" to 30000L)) {
            val guid = "https://www.tvlive.example/social/?id=$id"
            val url = hub(0).entries.first { it.item.id == id }.item.videoUrl!!
            load(url, guid, at)
            awaitMain { pc.sourceUrl == url }
            pc.player!!.loadMetadata(600.0, 0.0, 600.0)
            awaitMain { pc.getPlaybackTime() == at / 1000.0 }
            tick()
            session.callback.onFastForward()
            // Fast-forward adds 10 s, so 95 s becomes 105 s.
            assertEquals(at / 1000.0 + 10, pc.getPlaybackTime(), 0.0)
            val sent = cast.sentMessages.size
            // Same URL and guid as what plays: no stop, no restart, the position kept and the guid
            // still known.
            load(url, guid, at) // the same video again: ignored, no stop and no restart
            idleMain()
            assertEquals(guid, app.receiver.head.getVideoInfo().guid)
            assertEquals(at / 1000.0 + 10, pc.getPlaybackTime(), 0.0)
            assertTrue(cast.sentMessages.drop(sent).none { it.message.contains("INTERRUPTED") })
        }
        // vod-2 stands at 40 s after its fast-forward; rewinding takes 10 s off, to 30.
        session.callback.onRewind()
        assertEquals(30.0, pc.getPlaybackTime(), 0.0)
        pc.seekTo(599.0)
        tick()
        session.callback.onFastForward()
        // From 599 s of a 600 s video, fast-forward lands at 598 rather than 609.
        assertEquals(598.0, pc.getPlaybackTime(), 0.0)
        pc.seekTo(5.0)
        tick()
        session.callback.onRewind()
        // From 5 s, rewind stops at 1 s instead of going below zero.
        assertEquals(1.0, pc.getPlaybackTime(), 0.0)

        val playing = pc.sourceUrl
        // While hub 0 is active, opening an entry of hub 1 leaves the source unchanged.
        hub(1).entries[0].open()
        idleMain()
        assertEquals(playing, pc.sourceUrl)
        // D-pad down makes hub 1 the active hub, after which its entries open.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        awaitMain { hub(1).isActive && !hub(0).isActive }
        hub(1).entries[0].open()
        assertEquals(hub(1).entries[0].item.videoUrl, pc.sourceUrl)
        // Edits the served copy of contents.json, so the next fetch returns the changed title.
        val contents = data.resolve("contents.json")
        Files.writeString(contents, Files.readString(contents).replace("City Lights", "City Lights 2"))
        hub(1).entries[1].showDetail()
        awaitMain { hub(1).entries[1].item.title == "City Lights 2" }
        assertEquals("City Lights 2" to true, hub(1).entries[1].item.title to activity.uiState.value.detailVisible)
        // After D-pad up and the navigator's ThunkInvoker run, hub 0 is active again and shows the
        // changed title as well.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        ThunkInvoker(activity.navigator, 10).invoke()
        awaitMain { hub(0).isActive && hub(0).entries[1].item.title == "City Lights 2" }
        assertEquals(listOf(true, false, "City Lights 2"), listOf(hub(0).isActive, hub(1).isActive, hub(0).entries[1].item.title))
    }

    @Test
    fun phoneStopAndLoadReachHubVideosAndAColdStartVideoIsKnownAgain() {
        val cast = CastReceiverContext.getInstance()
        val command = MediaLoadRequestData.Builder().build()
        fun states(from: Int = 0) = cast.sentMessages.drop(from).map { JSONObject(it.message) }.filter { it.optString("type") == "status" }.map { it.optString("state") }
        val guid2 = "https://www.tvlive.example/social/?id=vod-2"
        // A load before MainActivity exists; the app must still play the video and keep its guid.
        load("${ApiSettings.baseUrl}/media/city-lights.mp4", guid2) // before MainActivity exists
        val activity = startApp()
        val pc = (activity.application as TvApp).playerController
        val head = (activity.application as TvApp).receiver.head
        awaitMain { pc.sourceUrl != null }
        pc.player!!.loadMetadata(300.0, 0.0, 300.0)
        awaitMain { "PLAYING" in states() }
        assertEquals(guid2, head.getVideoInfo().guid)
        val sent = cast.sentMessages.size
        // The same URL and guid again: no INTERRUPTED status follows.
        load(pc.sourceUrl!!, guid2) // known again: ignored
        idleMain()
        assertTrue(states(sent).none { it == "INTERRUPTED" })

        val launcher = activity.hubs.children[0] as HubList
        fun plays(url: String?) {
            awaitMain { pc.sourceUrl == url }
            pc.player!!.loadMetadata(300.0, 0.0, 300.0)
            awaitMain { states().last() == "PLAYING" }
            assertEquals(url, pc.sourceUrl)
        }
        // Runs once with hub entry 0 and phone entry 1, then with the two swapped.
        for ((h, p) in listOf(0 to 1, 1 to 0)) {
            val (hub, phone) = launcher.entries[h].item to launcher.entries[p].item
            launcher.entries[h].open()
            plays(hub.videoUrl)
            assertEquals("https://www.tvlive.example/social/?id=${hub.id}", head.getVideoInfo().guid)
            load(phone.videoUrl!!, "https://www.tvlive.example/social/?id=${phone.id}") // switches to the phone's video
            plays(phone.videoUrl)
            launcher.entries[h].open()
            plays(hub.videoUrl)
            cast.mediaManager.mediaCommandCallback.onStop("phone", command)
            awaitMain { states().last() == "INTERRUPTED" }
            // A stop pauses the player, reports INTERRUPTED and clears the selected item.
            assertEquals(listOf(true, "INTERRUPTED", null), listOf(pc.player!!.isPaused, states().last(), activity.uiState.value.selectedItem))
            // A second stop with nothing playing is harmless; the phone's next load still plays.
            cast.mediaManager.mediaCommandCallback.onStop("phone", command) // nothing plays: harmless
            load(phone.videoUrl!!, "https://www.tvlive.example/social/?id=${phone.id}")
            plays(phone.videoUrl)
        }
    }

    /** A phone's load of [url] as [guid] at [at] ms through the Cast stand-in. */
    private fun load(url: String, guid: String, at: Long = 0L) = CastReceiverContext.getInstance().mediaManager.mediaLoadCommandCallback
        .onLoad("phone", MediaLoadRequestData.Builder().setCurrentTime(at)
            .setMediaInfo(MediaInfo.Builder(guid).setContentUrl(url).setCustomData(JSONObject().put("guid", guid)).build()).build())

    companion object {
        lateinit var data: Path

        /** Serves a copy of the data files, which a test may change. */
        @JvmStatic
        @BeforeClass
        fun serveData() {
            // Copies the data directory from -Dapp.data, or ../data, so tests can edit files
            // without touching the source.
            data = Files.createTempDirectory("data").also { File(System.getProperty("app.data", "../data")).copyRecursively(it.toFile(), true) }
            ApiSettings.baseUrl = LoopbackBackend.start(data, 0).baseUrl()
        }
    }
}
