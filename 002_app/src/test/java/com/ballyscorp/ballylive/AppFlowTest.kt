package com.ballyscorp.ballylive

import app.cast.awaitMain
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.cast.tv.media.SeekRequestData
import launcher.HubList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(manifest = "app/AndroidManifest.xml")
class AppFlowTest {
    @Test
    fun senderDrivesThePlayerAndTheShellOpensItems() {
        val activity = startApp()
        val app = activity.application as TvApp
        val pc = app.playerController
        val launcher = activity.hubs.children[0] as HubList
        assertEquals(listOf("vod-1", "vod-2", "milb_1001", "news-evening"), launcher.entries.map { it.item.id })
        assertEquals(listOf("vod-1", "vod-2"), (activity.hubs.children[1] as HubList).entries.map { it.item.id })
        val (first, second) = launcher.entries.take(2).map { it.item.videoUrl!! }

        val cast = CastReceiverContext.getInstance()
        val media = cast.mediaManager
        fun load(url: String, guid: String) = media.mediaLoadCommandCallback.onLoad("phone", MediaLoadRequestData.Builder()
            .setMediaInfo(MediaInfo.Builder(guid).setContentUrl(url).setCustomData(JSONObject().put("guid", guid)).build()).build())
        fun states() = cast.sentMessages.map { JSONObject(it.message) }.filter { it.optString("type") == "status" }.map { it.optString("state") }
        val command = MediaLoadRequestData.Builder().build()

        load(first, "vod-1")
        awaitMain { pc.sourceUrl == first }
        pc.player!!.loadMetadata(600.0, 0.0, 600.0)
        awaitMain { "PLAYING" in states() }
        assertTrue(pc.playing)

        media.mediaCommandCallback.onPause("phone", command)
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

        launcher.entries[1].open()
        awaitMain { pc.sourceUrl == second }
        assertEquals("vod-2", activity.uiState.value.selectedItem?.id)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun serveData() = AppStart.serveData()
    }
}
