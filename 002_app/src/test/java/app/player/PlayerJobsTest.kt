/*
 * Tests for the player's coroutine jobs and view-model jobs. Launched work runs on a VirtualTime
 * dispatcher, so nothing moves until the test calls runCurrent or advanceBy. The playback test
 * sets an item state, launches PlaybackSyncJob, and checks what reaches the Mux session and where
 * the player seeks. The progress test counts heartbeats per virtual minute and the live offsets
 * derived from the seekable window. The view-model test calls jobs directly under runBlocking,
 * with QR images served from a temporary directory. The last test covers CollectStateJob's error
 * mirroring and ItemChangeWatcher's reporting.
 */
package app.player

import amplitude.AmplitudeSession
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import app.analytics.AmplitudeManager
import app.auth.AuthRepository
import app.livetv.BitmapLoader
import app.model.ContentItemModel
import app.model.TeamInfo
import backend.LoopbackBackend
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.muxstats.MuxStatsTHEOplayer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mux.MuxSession
import network.ApiSettings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ImageRepository

@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    /**
     * Virtual clock shared by every job the test launches; a coroutine only advances when
     * runCurrent or advanceBy drains its queue.
     */
    private val clock = VirtualTime()
    /**
     * SupervisorJob keeps a failing child from cancelling its siblings, and the clock as
     * dispatcher makes every launch wait for the clock.
     */
    private val scope = CoroutineScope(clock + SupervisorJob())

    @Test
    fun playbackSyncPlaysReportsToMuxAndResumes() {
        // The device id set here is expected again in the Mux custom data JSON below.
        val analytics = AmplitudeManager(app(), "key").apply { amplitude = AmplitudeSession("device-7") }
        val mux = MuxStatsTHEOplayer(CustomerPlayerData(), CustomData())
        val (pc, p) = attachedController(MuxSession(analytics, mux))
        // Resume offsets in seconds, keyed by item id; any other id gets null from the lambda
        // below.
        val offsets = mapOf("milb_1" to 120, "ch-1" to 600)
        val ctx = PlayerContext(AuthRepository().apply { signIn("user-1") }, { null }, { offsets[it.id] })
        val item = mutableStateOf<ContentItemModel?>(null)
        // The state is written before the job is launched so the job reads the new item;
        // runCurrent then runs it until its first suspension.
        fun sync(next: ContentItemModel) {
            item.value = next
            scope.launch { PlaybackSyncJob(ctx, pc, {}, item)(this) }
            clock.runCurrent()
        }
        // An item with no URL: the job neither reports to Mux nor sets a source.
        sync(ContentItemModel(id = "x")) // nothing playable: no Mux report, no playback
        assertTrue(mux.videoChanges.isEmpty() && p.source == null)

        // The URL is played before the sync, so the job finds it already loaded and only reports
        // and seeks.
        val vod = "https://cdn.test/milb.m3u8" // already loaded: Mux data, then a VOD seek
        pc.play(vod, AdConfigNone)
        // Finite first value, where the live item later passes infinity.
        p.loadMetadata(3000.0, 0.0, 3000.0)
        sync(ContentItemModel(id = "milb_1", milbZone = "z", streamId = 77, videoUrl = vod))
        assertEquals(listOf("Milb1", "MiLB TBD @ TBD", "on_demand"), mux.videoChanges.single().run { listOf(videoId, videoTitle, videoStreamType) })
        assertEquals(listOf("milb zone", "milb", "user-1"), mux.playerData.run { listOf(playerName, subPropertyId, viewerUserId) })
        // Custom-data slots 1, 2, 3 and 7; slot 7 carries the item's streamId 77.
        assertEquals(listOf("false", "bsl_firetv", "true", "77"), listOf(1, 2, 3, 7).map { mux.customData.getCustomData(it) })
        assertEquals("device-7", JSONObject(mux.customData.getCustomData(10)).getString("amplitude_device_id"))
        // 120 is the offset mapped to "milb_1".
        assertEquals(120.0, p.currentTime, 0.0)

        // Live, DVR window opened an hour ago, resume 600 s in: waits for playback, then seeks.
        val live = ContentItemModel(id = "ch-1", channel = "linear_news", network = "News", isLive = true,
            videoUrl = "https://cdn.test/live.m3u8", dvrStart = System.currentTimeMillis() - 3_600_000)
        // The seek is not taken yet: no metadata has arrived for the live source.
        sync(live)
        assertEquals(listOf("Linearnews", "live"), mux.videoChanges.last().run { listOf(videoId, videoStreamType) })
        assertEquals(listOf("linear", "News"), mux.playerData.run { listOf(playerName, subPropertyId) })
        // Metadata arriving lets the waiting job seek; the 2 s tolerance covers wall-clock drift
        // in dvrStart.
        p.loadMetadata(Double.POSITIVE_INFINITY, 0.0, 3600.0)
        clock.runCurrent()
        assertEquals(600.0, p.currentTime, 2.0)
        // With ads and prefetch enabled, the same live item plays from the start with no resume
        // seek.
        sync(live.copy(videoUrl = "https://cdn.test/ads.m3u8", adEnabled = true, prefetchEnabled = true))
        p.loadMetadata(Double.POSITIVE_INFINITY, 0.0, 3600.0) // from the beginning, no resume seek
        clock.runCurrent()
        assertEquals(0.0, p.currentTime, 0.0)
    }

    @Test
    fun progressTrackerHeartbeatsAndFinalUpdates() {
        // Each (program id, offset) the tracker sends; a null offset marks the update sent when
        // tracking starts.
        val sent = mutableListOf<Pair<String?, Int?>>()
        val api = object : WatchProgressApi {
            override suspend fun sendProgramWatchUpdate(programId: String?, offsetSeconds: Int?) { sent += programId to offsetSeconds }
        }
        val auth = AuthRepository().apply { signIn("u1") }
        val (pc, p) = attachedController()
        pc.play("https://cdn.test/vod.m3u8", AdConfigNone)
        p.loadMetadata(3000.0, 0.0, 3000.0)
        p.currentTime = 42.0
        val tracker = ProgressTracker(api, auth, pc, scope)
        tracker.startTracking("p1")
        // One virtual minute gives the start update (null) and one heartbeat at the player's 42 s.
        clock.advanceBy(60_000)
        assertEquals(listOf("p1" to null, "p1" to 42), sent)
        // Same id as the tracked program; the switch to p2 below then sends p1's final update at
        // 100.
        tracker.switchProgram("p1", ContentItemModel(id = "p1"))
        p.currentTime = 100.0
        tracker.switchProgram("p2", ContentItemModel(id = "p2"))
        clock.runCurrent()
        assertEquals(listOf("p1" to 100, "p2" to null), sent.takeLast(2)) // final update, new heartbeat
        sent.clear()
        clock.advanceBy(60_000)
        assertEquals(listOf("p2" to 100), sent) // only the new program beats
        auth.signOut()
        // Two ticks while signed out send nothing; after signing in, the next tick sends p2 at
        // 100. Switching to p3 while signed out sends no final update, so only two entries remain.
        clock.advanceBy(120_000) // signed out: ticks send nothing, signed in again they resume
        auth.signIn("u1")
        clock.advanceBy(60_000)
        auth.signOut()
        tracker.switchProgram("p3", ContentItemModel(id = "p3")) // signed out: no final update
        clock.advanceBy(60_000)
        assertEquals(listOf("p2" to 100, "p2" to 100), sent)

        val now = System.currentTimeMillis()
        pc.play("https://cdn.test/live.m3u8", AdConfigNone)
        // Seekable window 1000..1600 s with an infinite first value, so the source counts as live.
        p.loadMetadata(Double.POSITIVE_INFINITY, 1000.0, 1600.0)
        p.currentTime = 1540.0 // 60 s behind live
        fun offset(item: ContentItemModel): Int = tracker.run { switchProgram(item.id, item); currentOffsetSeconds() }
        // Started 600 s ago and 60 s behind the live edge: 600 − 60 = 540.
        assertEquals(540.0, offset(ContentItemModel(id = "a", isLive = true, startedAt = now - 600_000)).toDouble(), 2.0)
        // With no startedAt the result is still 540, which equals currentTime 1540 minus the
        // window start 1000.
        assertEquals(540, offset(ContentItemModel(id = "b", isLive = true)))
        // startTime 1200 s ago minus the 60 s lag gives 1140.
        assertEquals(1140.0, offset(ContentItemModel(id = "c", startTime = now - 1_200_000)).toDouble(), 2.0)
        // Thirty days back would be about 2.59 million seconds; the result is capped at 864_000
        // (ten days).
        assertEquals(864_000, offset(ContentItemModel(id = "e", startTime = now - 30L * 86_400_000)))
    }

    @Test
    fun viewModelJobsPublishTheirStates() = runBlocking {
        // Lays out chat/game-1.png (a 4×4 PNG) for the backend to serve to LoadQrCode.
        val dir = Files.createTempDirectory("qr").also { Files.createDirectories(it.resolve("chat")) }
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Files.write(dir.resolve("chat/game-1.png"), png.toByteArray())
        val seen = mutableListOf<Any?>()
        var failing = false
        // lateinit because the repository must read vm's state during a fetch, yet vm is built
        // with the repository.
        lateinit var vm: PlayerViewModel
        val repo = object : LiveTvRepository {
            override suspend fun fetchPublicFavorites(startTime: Long, endTime: Long): List<String> {
                // Records the state current while the fetch runs, to show Syncing is published
                // before the call.
                seen += vm.favoritesState.value
                if (failing) throw IOException("offline") else return listOf("fav-$startTime-$endTime")
            }
        }
        val first = ContentItemModel(id = "p1")
        // The program flow emits p1 then p2; collecting it leaves the last one current.
        vm = PlayerViewModel(ProgramSource(flowOf(first, first.copy(id = "p2"))), repo, BitmapLoader(ImageRepository(), 0))
        EmitInitialState(vm).run()
        assertEquals(InitialPlayerState.Idle, vm.initialState.replayCache.single())
        CollectProgramFlow(vm).run()
        assertEquals("p2", vm.currentProgram.value?.id)

        val game = ContentItemModel(id = "g", homeName = "Bulls", homeLogo = "h.png")
        FetchPublicFavorites(vm, 10, 20, "t1", game, "t2").run()
        // Team t1 takes the game's home name and logo; t2 gets "Away" and no logo.
        val teams = listOf(TeamInfo("t1", "Bulls", "h.png", false), TeamInfo("t2", "Away", null, false))
        assertEquals(PublicFavoritesState.Loaded(listOf("fav-10-20"), teams), vm.favoritesState.value)
        failing = true
        FetchPublicFavorites(vm, 10, 20, "t1", game, "t2").run()
        // The state seen during the failing fetch is Syncing, and the IOException ends it in
        // Error.
        assertEquals(listOf(PublicFavoritesState.Syncing, PublicFavoritesState.Error), listOf(seen.last(), vm.favoritesState.value))

        // ApiSettings.baseUrl is process-wide, so it is saved and put back for later tests.
        val savedBaseUrl = ApiSettings.baseUrl
        LoopbackBackend.start(dir, 0).use { server ->
            ApiSettings.baseUrl = server.baseUrl()
            LoadQrCode(vm, "game-1").run()
            assertEquals(4, (vm.qrState.value as QrState.Loaded).bitmap.width)
            LoadQrCode(vm, "game-404").run()
            // QrState.Error is a single instance, so identity is checked.
            assertSame(QrState.Error, vm.qrState.value)
            ApiSettings.baseUrl = savedBaseUrl
        }
    }

    @Test
    fun errorTextMirrorsTheControllerAndItemChangesAreReported() = runBlocking {
        val (pc, p) = attachedController()
        // Starting from "stale" shows the job overwrites the text with null as soon as it
        // collects.
        val errorText = mutableStateOf<Any?>("stale")
        val collecting = scope.launch { CollectStateJob(pc, errorText)() }
        clock.runCurrent()
        assertNull(errorText.value)
        pc.play("https://cdn.test/a.m3u8", AdConfigNone)
        // Playback failure text reaches errorText after the next runCurrent.
        p.fail("network down")
        clock.runCurrent()
        assertEquals("network down", errorText.value)
        p.loadMetadata(60.0, 0.0, 60.0)
        // Loading metadata and playing clears the error again.
        p.play()
        clock.runCurrent()
        assertNull(errorText.value)
        collecting.cancel()

        val changed = mutableListOf<String>()
        val a = ContentItemModel(id = "a")
        val current = mutableStateOf<ContentItemModel?>(null)
        // Nothing is reported while there is no current item, nor below when only the title
        // differs and the id stays "a". A different id is reported against "a", and also against a
        // null previous item, giving "b" twice.
        ItemChangeWatcher(a, { changed += it.id }, current)() // no current item
        current.value = a.copy(title = "same id")
        ItemChangeWatcher(a, { changed += it.id }, current)()
        current.value = ContentItemModel(id = "b")
        ItemChangeWatcher(a, { changed += it.id }, current)()
        ItemChangeWatcher(null, { changed += it.id }, current)()
        assertEquals(listOf("b", "b"), changed)
    }
}
