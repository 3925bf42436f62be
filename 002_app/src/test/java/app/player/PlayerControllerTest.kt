/*
 * Checks how PlayerController turns play requests into player sources, keeps its flags and flows
 * in step with player events, and maps seek and time calls onto the player. The test drives the
 * player directly through loadMetadata, fail, end and currentTime. A play request made before
 * attach() is kept in pendingUrl and pendingAdConfig and applied once a view is attached. One test
 * also joins the controller to the cast receiver chain, so that receiver messages move the player,
 * and turns the adapter handler flag back off at the end.
 */
package app.player

import android.widget.FrameLayout
import app.adapter.ReceiverPlayerAdapter
import app.auth.ThunkInvoker
import app.cast.AdapterExtension
import app.cast.BaseSyncClient
import app.model.ContentItemModel
import com.theoplayer.android.api.THEOplayerView
import com.theoplayer.android.api.source.GoogleDaiTypedSource
import message.PauseMessage
import message.SeekMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import remote.CastDependencies

@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {
    private val url = "https://cdn.test/b.m3u8"

    @Test
    fun playWaitsForThePlayerThenSetsResumesOrRestartsSources() {
        val pc = newController()
        pc.play("   ", AdConfigNone) // blank and not DAI: ignored
        assertNull(pc.pendingUrl)
        pc.play("https://cdn.test/a.m3u8", AdConfigNone)
        val dai = DaiSource("asset-1", -5, FreewheelConfig("af1", "ca1", "sf1", "cs1"))
        pc.play("", dai) // blank is fine for DAI; the last call wins
        assertEquals("" to dai, pc.pendingUrl to pc.pendingAdConfig)
        val view = THEOplayerView(app())
        pc.attach(view)
        val p = view.player
        // The DAI request carries the asset key, and its cust_params are built from the ad config.
        // The -5 duration is clamped to _fw_content_length=0, and csid is extended with a suffix.
        val ssai = (p.source.sources[0] as GoogleDaiTypedSource).ssai
        assertEquals("asset-1", ssai.assetKey)
        val cust = ssai.adTagParameters.getValue("cust_params").split("&")
        assertTrue(cust.containsAll(listOf("_fw_content_length=0", "afid=af1", "sfid=sf1", "csid=cs1_google_tv")))
        // Attaching with a pending request starts a load, so buffering is already set.
        assertTrue(pc.buffering)
        p.loadMetadata(Double.POSITIVE_INFINITY, 0.0, 600.0)
        val loaded = p.source
        pc.play("", DaiSource("asset-1", 30, null)) // same asset key: no reload
        assertSame(loaded, p.source)
        // Playing again with the same asset key adds no second integration.
        assertEquals(1, p.integrations.size)

        pc.ended = true
        pc.userPaused = true
        pc.errorState.value = "old"
        // A new source clears ended, userPaused and the error state before it loads.
        pc.play(url, AdConfigNone)
        assertEquals(url, p.src)
        assertFalse(pc.ended || pc.userPaused || pc.errorState.value != null)
        p.loadMetadata(1200.0, 0.0, 1200.0)
        p.pause()
        pc.userPaused = true
        pc.play(url, AdConfigNone) // same source paused by the user: stays paused
        assertTrue(p.isPaused)
        pc.userPaused = false
        pc.play(url, AdConfigNone)
        assertTrue(pc.playing && !p.isPaused)
        p.currentTime = 300.0
        p.pause()
        pc.userPaused = true
        // startFromBeginning overrides a user pause: playback restarts at 0 and is not paused.
        pc.play(" $url ", AdConfigNone, startFromBeginning = true)
        assertEquals(0.0, p.currentTime, 0.0)
        assertFalse(pc.userPaused || p.isPaused)
    }

    @Test
    fun contentItemHandsTheControllerToTheReceiverChain() {
        val inner = object : BaseSyncClient(app()) {}
        val head = AdapterExtension(app(), inner, 1)
        de.a_2.M0().register(head)
        CastDependencies.playerAdapterHandler.isEnabled = true
        val (pc, p) = attachedController()
        val stop = {}
        // An id of the form milb_123 becomes a guid whose id parameter is 123, while the title and
        // video url pass through unchanged.
        pc.play(url, AdConfigNone, ContentItemModel(id = "milb_123", milbZone = "z", title = "Bees", videoUrl = url), stop)
        assertEquals(listOf("https://www.tvlive.example/milb/?id=123", "Bees", url), inner.videoInfo.run { listOf(guid, title, videoUrl) })
        val adapter = head.adapter as ReceiverPlayerAdapter
        assertTrue(adapter.player === pc && adapter.stopCallback === stop)
        p.loadMetadata(1200.0, 0.0, 1200.0)
        // Receiver seek positions are in milliseconds, so 90_000 becomes a currentTime of 90
        // seconds.
        head.onMessage(SeekMessage().apply { position = 90_000 }) // the phone drives the controller
        assertEquals(90.0, p.currentTime, 0.0)
        head.onMessage(PauseMessage())
        assertTrue(p.isPaused)
        pc.play(url, AdConfigNone, ContentItemModel(id = "c9", socialId = "s-77"), null)
        // Without a milb id, socialId s-77 produces the social guid instead.
        assertEquals("https://www.tvlive.example/social/?id=s-77", inner.videoInfo.guid)
        CastDependencies.playerAdapterHandler.isEnabled = false
    }

    @Test
    fun controlsReadAndMoveThePlayer() {
        val detached = newController()
        detached.resumeIfPossible()
        // A detached controller ignores resume and reports 0 for both time and duration.
        assertEquals(0.0, detached.getPlaybackTime() + detached.getDuration(), 0.0)
        val (pc, p) = attachedController()
        pc.resumeIfPossible() // no source: nothing to resume
        assertTrue(p.isPaused)
        pc.play(url, AdConfigNone)
        p.loadMetadata(1200.0, 0.0, 1200.0)
        assertFalse(pc.isLive)
        pc.seekTo(90.0)
        assertEquals(listOf(90.0, 90.0, 1200.0), listOf(p.currentTime, pc.getPlaybackTime(), pc.getDuration()))
        pc.pause()
        pc.userPaused = true
        pc.resumeIfPossible()
        // resumeIfPossible does nothing while userPaused is set. PlaybackSessionState reads as
        // (playing, waiting, ended).
        assertEquals(PlaybackSessionState(false, false, false), pc.statusFlow.value)
        pc.userPaused = false
        pc.resumeIfPossible()
        assertEquals(PlaybackSessionState(true, false, false), pc.statusFlow.value)

        pc.play("https://cdn.test/live.m3u8", AdConfigNone) // live, DVR window 940..1000
        p.loadMetadata(Double.POSITIVE_INFINITY, 940.0, 1000.0)
        assertTrue(pc.isLive)
        // For live playback, duration is the seekable window width, 1000 - 940 = 60. seekTo counts
        // from the window start, so 30 lands at 970, and getPlaybackTime reads 30 back.
        assertEquals(listOf(60.0, 940.0, 1000.0), listOf(pc.getDuration(), pc.seekableStart, pc.seekableEnd))
        pc.seekTo(30.0)
        assertEquals(970.0 to 30.0, p.currentTime to pc.getPlaybackTime())
        pc.seekTo(500.0)
        // A target past the window is clamped to its end: 940 + 500 = 1440, so 1000 is used.
        assertEquals(1000.0, p.currentTime, 0.0)
        pc.play("https://cdn.test/live2.m3u8", AdConfigNone) // live without a window: no seek
        p.loadMetadata(Double.POSITIVE_INFINITY, 0.0, 0.0)
        pc.seekTo(10.0)
        // A zero-width window leaves currentTime where it was.
        assertEquals(0.0, p.currentTime, 0.0)
        p.ads.setPlaying(true)
        assertTrue(pc.isAdPlaying)

        ShadowLog.clear()
        pc.logPlayerSource(p, "T") // plain source: not logged
        assertTrue(ShadowLog.getLogsForTag("DaiResolvedManifest").isEmpty())
        pc.play("", DaiSource("asset-9", 60, null))
        // Only DAI sources are logged, and before the stream resolves, the src shows as empty.
        pc.logPlayerSource(p, "T")
        assertEquals("[T] player.src=(empty yet)", ShadowLog.getLogsForTag("DaiResolvedManifest").last().msg)
        FrameLayout(app()).addView(pc.playerView)
        // detachFromParent removes the player view from whatever parent currently holds it.
        pc.detachFromParent()
        assertNull(pc.playerView!!.parent)
    }

    @Test
    fun playerEventsBecomeFlagsStatusAndErrorText() {
        val (pc, p) = attachedController()
        pc.play(url, AdConfigNone, startFromBeginning = true)
        assertEquals(PlaybackSessionState(false, true, false), pc.statusFlow.value) // WAITING
        p.currentTime = 50.0 // SEEKED before a real start: playing not restored
        assertFalse(pc.playing)
        p.loadMetadata(600.0, 0.0, 600.0) // PLAYING consumes the seek to the start
        assertTrue(pc.playing && pc.hasStartedPlaying && !pc.startFromBeginning)
        // The first PLAYING event consumes the start-from-beginning request: it seeks to 0, sets
        // hasStartedPlaying and clears the flag.
        assertEquals(0.0, p.currentTime, 0.0)
        p.pause()
        p.currentTime = 100.0 // SEEKED after a start restores playing
        assertTrue(pc.playing)
        pc.userPaused = true
        p.play()
        p.pause()
        p.currentTime = 120.0 // but not after a user pause
        assertFalse(pc.playing)
        // The error text is the failure message. When the message is null, a fixed fallback text
        // is used, and the test reads it from sourceFlow.
        p.fail("decoder failure")
        assertEquals("decoder failure", pc.errorState.value)
        p.fail(null)
        assertEquals("Unknown playback error", pc.sourceFlow.value)
        p.play() // PLAYING clears the error
        assertNull(pc.errorState.value)
        p.end()
        assertEquals(PlaybackSessionState(false, false, true), pc.statusFlow.value)
    }

    @Test
    fun thunkOpcode22TogglesPlayPause() {
        val detached = newController()
        ThunkInvoker(detached, 22).invoke() // no player: nothing changes
        assertFalse(detached.userPaused)
        val (pc, p) = attachedController()
        pc.play(url, AdConfigNone)
        p.loadMetadata(600.0, 0.0, 600.0)
        // Opcode 22 pauses a playing controller and records the pause as the user's; the second
        // call resumes playback and clears userPaused.
        ThunkInvoker(pc, 22).invoke()
        assertTrue(pc.userPaused && p.isPaused && !pc.playing)
        ThunkInvoker(pc, 22).invoke()
        assertTrue(!pc.userPaused && pc.playing)
    }
}
