/*
 * Exercises the app shell under Robolectric against a real PlayerController whose Player is
 * installed up front. The composition test builds AppShellRoute into a HubList tree through
 * HubApplier and drives a Recomposer by hand with a BroadcastFrameClock. It then flips the hub
 * state, opens entries, and checks the player's source URL and which entry is selected. The
 * handler test calls ShellActionHandler once per kind, and the delayed-update test runs under
 * VirtualTime so its wait shows up as virtual milliseconds.
 */
package shell

import ads.AdRuntimeDataProvider
import androidx.compose.runtime.*
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.focus.FocusRequester
import app.analytics.AmplitudeManager
import app.credentials.*
import app.model.ContentItemModel
import app.player.PlayerController
import com.theoplayer.android.api.player.Player
import continuewatching.ContinueRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import launcher.HubApplier
import launcher.HubList
import mux.MuxSession
import navigation.PlayerNavigator
import navigation.PlayerStatus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShellHubTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val pc = PlayerController(MuxSession(AmplitudeManager(ctx, "key")), AdRuntimeDataProvider(ctx)).also { it.player = Player() }
    /**
     * JUnit makes a new instance for each test, so pc, vm and chosen never carry state from one
     * test into the next.
     */
    private val vm = AppShellViewModel()
    private val chosen = mutableListOf<String>()
    /**
     * These URLs are only compared as strings against pc.sourceUrl.
     */
    private fun vod(id: String) = ContentItemModel(id, videoUrl = "http://127.0.0.1:1/$id.mp4")
    private fun live(id: String) = ContentItemModel(id, liveStream = "http://127.0.0.1:1/$id.m3u8", isLive = true)

    @Test
    fun appShellRouteComposesBothHubsAndOpensItemsInThePlayer() = runBlocking {
        val uiState = mutableStateOf(ShellUiState())
        val hub = mutableStateOf(ShellHub.LAUNCHER)
        val first = FocusRequester()
        // The callback copies the view model's state into the same uiState that is handed to the
        // route.
        val content = AppShellRoute(PlayerNavigator(listOf(vod("a"), vod("b"))), pc, vm, { uiState.value = vm.state.value },
            ContinueRepository(listOf(vod("c"), vod("b"))), uiState)
        val root = HubList()
        val clock = BroadcastFrameClock()
        // The Recomposer shares runBlocking's single thread, so it only runs when the test yields,
        // and clock is its frame source.
        val recomposer = Recomposer(coroutineContext)
        val job = launch(clock) { recomposer.runRecomposeAndApplyChanges() }
        val composition = Composition(HubApplier(root), recomposer)
        composition.setContent { content(hub.value, first, 0, 0, FocusRequester(), {}, {}, FocusRequester(), true) }
        // State written outside composition reaches the recomposer only after
        // sendApplyNotifications; the three yield-and-frame rounds give it turns to recompose and
        // apply before the tree is read.
        suspend fun frame() { Snapshot.sendApplyNotifications(); repeat(3) { yield(); clock.sendFrame(0L) }; yield() }
        // The single() call fails the test if the route emitted no HubList or several.
        fun list() = root.children.single() as HubList

        assertEquals(listOf("a" to false, "b" to false), list().entries.map { it.item.id to it.selected })
        assertSame(first, list().entries[0].focusRequester)
        list().entries[1].open()
        frame()
        assertEquals("http://127.0.0.1:1/b.mp4", pc.sourceUrl)
        assertEquals(listOf("a" to false, "b" to true), list().entries.map { it.item.id to it.selected })

        hub.value = ShellHub.CONTINUE_WATCHING
        frame()
        // The continue-watching hub keeps the repository's order, c then b, and b stays selected
        // from the launcher hub.
        assertEquals(listOf("c" to false, "b" to true), list().entries.map { it.item.id to it.selected })
        list().entries[0].open()
        frame()
        assertEquals("http://127.0.0.1:1/c.mp4", pc.sourceUrl)
        assertEquals(listOf("c" to true, "b" to false), list().entries.map { it.item.id to it.selected })
        // Teardown in this order lets the recompose job end, so join returns and runBlocking can
        // finish.
        composition.dispose(); recomposer.cancel(); job.join()
    }

    @Test
    fun shellActionHandlerPlaysByKind() {
        val onSelected: (ContentItemModel) -> Unit = { chosen += it.id }
        fun handle(kind: Int, item: ContentItemModel) = ShellActionHandler(pc, vm, onSelected, kind)(item)
        handle(0, vod("a"))
        // Kind 0 sets startFromBeginning to true, while kind 3 below leaves it false on the same
        // controller.
        assertEquals(listOf("http://127.0.0.1:1/a.mp4", true), listOf(pc.sourceUrl, pc.startFromBeginning))
        handle(3, vod("b"))
        assertEquals(listOf("http://127.0.0.1:1/b.mp4", false), listOf(pc.sourceUrl, pc.startFromBeginning))
        // Nothing playable: the player keeps b, but the item is still selected and reported.
        handle(1, ContentItemModel("none"))
        assertEquals("http://127.0.0.1:1/b.mp4", pc.sourceUrl)
        assertEquals("none", vm.state.value.selectedItem?.id)

        // Jump to live: seeks to the live edge once the window 100..160 is known; not in an empty window.
        handle(7, live("l1"))
        pc.player!!.loadMetadata(Double.POSITIVE_INFINITY, 100.0, 160.0)
        // This is set so the next assertion shows that the live jump clears a user pause.
        pc.userPaused = true
        handle(7, live("l1"))
        assertEquals(listOf(160.0, false), listOf(pc.player!!.currentTime, pc.userPaused))
        handle(7, live("l2"))
        pc.player!!.loadMetadata(Double.POSITIVE_INFINITY, 160.0, 160.0)
        handle(7, live("l2"))
        assertEquals(0.0, pc.player!!.currentTime, 0.0)
        // onSelected fires once per call, in call order, including the unplayable item and both
        // calls per live item.
        assertEquals(listOf("a", "b", "none", "l1", "l1", "l2", "l2"), chosen)
    }

    @Test
    fun shellDelayedUpdateHidesTheContinuePromptThreeSecondsAfterStart() {
        val canShow = mutableStateOf(true)
        val shellState = mutableStateOf(ShellUiState())
        val onScreen = mutableStateOf(PlayerStatus(false))
        val update = ShellDelayedUpdate(vm, shellState, onScreen, canShow)
        // The clock moves 1,200 ms before the update starts, and the wait that follows is 3,000 −
        // 1,200 = 1,800 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1_200))
        val time = VirtualTime()
        time.run { update.update() }
        assertEquals(false to 1_800L, canShow.value to time.now)

        // Detail or player on screen: nothing waits, the prompt stays.
        canShow.value = true
        shellState.value = ShellUiState(detailVisible = true)
        time.run { update.update() }
        // Detail is reset so the next run checks the player status on its own.
        shellState.value = ShellUiState()
        onScreen.value = PlayerStatus(true)
        time.run { update.update() }
        assertEquals(true to 1_800L, canShow.value to time.now)
    }
}
