/*
 * Tests the player's Compose-side effects, jobs and helpers by invoking them directly on
 * mutableStateOf holders instead of running a composition. Coroutine work runs on the VirtualTime
 * context, so delays pass only when the test calls advanceBy. That makes the timed effects
 * (periodic updates, retries, wake-lock release and auto-hide) deterministic. The record lambda
 * appends every argument it receives to calls, and the assertions read those callbacks back from
 * that list.
 */
package app.player

import android.view.KeyEvent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.auth.AuthRepository
import app.controls.ControlsKeyHandler
import app.model.ContentItemModel
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerEffectsTest {
    private val clock = VirtualTime()
    private val scope = CoroutineScope(clock)
    private fun state(v: Any?) = mutableStateOf(v)
    private val calls = mutableListOf<Any?>()
    private fun fn0(v: () -> Any?) = object : tb.a_2 { override fun invoke(): Any? = v() }
    private val record = object : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = calls.add(p1) }

    @Test
    fun stateEffects() {
        val job = Job()
        // The stored job is cancelled only when the first argument is true.
        CancelJobEffect(false, state(job), null).invoke(scope, null)
        assertTrue(job.isActive)
        CancelJobEffect(true, state(job), null).invoke(scope, null)
        assertTrue(job.isCancelled)
        val flag = state(true)
        // The flag is cleared only once the session state reports playing; while the state is just
        // waiting, the flag stays set.
        ClearFlagEffect(state(PlaybackSessionState(false, true, false)), flag, null).invoke(scope, null)
        assertEquals(true, flag.value)
        ClearFlagEffect(state(PlaybackSessionState(true, false, false)), flag, null).invoke(scope, null)
        assertEquals(false, flag.value)
        val active = state(PlayerState(true))
        val trigger = state(false)
        // The effect acts only when its first state is false: it then replaces the active state
        // with PlayerState(false) and sets the trigger to true.
        ConditionalResetEffect(state(true), active, trigger, null).invoke(scope, null)
        assertEquals(PlayerState(true), active.value)
        ConditionalResetEffect(state(false), active, trigger, null).invoke(scope, null)
        assertEquals(listOf(PlayerState(false), true), listOf(active.value, trigger.value))
        val focus = state(null)
        val timer = mutableIntStateOf(0)
        ControlsVisibilityEffect(record, state(true), focus, timer, null).invoke(scope, null)
        assertNull(focus.value)
        ControlsVisibilityEffect(record, state(false), focus, timer, null).invoke(scope, null)
        // Both runs pass their visibility to the callback, which gives [true, false]. Only the
        // false run moves focus to BOTTOM_CONTROLS, and after the two runs the timer reads 2.
        assertEquals(listOf(listOf(true, false), ControlsFocus.BOTTOM_CONTROLS, 2), listOf(calls, focus.value, timer.intValue))
        val ticker = Job()
        val pending = state(true)
        // A value of 0 leaves the ticker and the pending flag alone, while 300 cancels the ticker
        // and clears pending.
        ResetEffect(0, state(ticker), pending, null).invoke(scope, null)
        assertTrue(ticker.isActive && pending.value == true)
        ResetEffect(300, state(ticker), pending, null).invoke(scope, null)
        assertTrue(ticker.isCancelled && pending.value == false)
        val text = state("old")
        // This effect takes the new text as its first invoke argument instead of a scope.
        StringStateEffect(text, null).invoke("Playback failed", null)
        assertEquals("Playback failed", text.value)
        UnmuteEffect(newController(), null).invoke(scope, null) // no player: nothing to unmute
        val (pc, p) = attachedController()
        p.isMuted = true
        UnmuteEffect(pc, null).invoke(scope, null)
        assertTrue(!p.isMuted)

        val ticks = state(0) // scheduled only when enabled with a positive interval / delay
        val tickJob = state(null)
        val scheduled = state(false)
        // An interval of 0 and a delay of 0 schedule nothing, so tickJob stays null.
        PeriodicUpdateEffect(true, 0, false, scope, ticks, tickJob, scheduled, null).invoke(scope, null)
        RetryEffect(0, false, scope, ticks, tickJob, scheduled, null).invoke(scope, null)
        assertNull(tickJob.value)
        PeriodicUpdateEffect(true, 1000, true, scope, ticks, tickJob, scheduled, null).invoke(scope, null)
        // A 1000 ms interval over 2000 ms of virtual time ticks twice, to 2, and sets scheduled.
        clock.advanceBy(2_000)
        assertEquals(listOf(2, true), listOf(ticks.value, scheduled.value))
        // The retry after 500 ms adds a single tick, from 2 to 3, and clears scheduled. The
        // further 5000 ms add nothing more, so the periodic ticking has stopped.
        RetryEffect(500, false, scope, ticks, tickJob, scheduled, null).invoke(scope, null)
        clock.advanceBy(5_000)
        assertEquals(listOf(3, false), listOf(ticks.value, scheduled.value))
    }

    @Test
    fun sourceEffects() {
        val fetched = ContentItemModel(id = "item-7")
        // The loader returns fetched only when asked for its own id.
        val ctx = PlayerContext(AuthRepository(), { id -> fetched.takeIf { id == it.id } }, { null })
        val first = ContentItemModel(id = "a", videoId = "v1")
        InitialSourceEffect(null, ctx, null).invoke(scope, null)
        assertNull(ctx.sourceStore.currentSource.value)
        InitialSourceEffect(first, ctx, null).invoke(scope, null)
        InitialSourceEffect(ContentItemModel(id = "b"), ctx, null).invoke(scope, null) // a source is set: kept
        assertSame(first, ctx.sourceStore.currentSource.value)

        val ended = state(PlaybackSessionState(false, false, true))
        val retrying = state(false)
        val again = first.copy(title = "again")
        // A playing state starts no retry.
        PlaybackStateEffect(ctx, state(PlaybackSessionState(true, false, false)), state(again), retrying, null).invoke(scope, null)
        assertNull(ctx.retryJob)
        PlaybackStateEffect(ctx, ended, state(again), retrying, null).invoke(scope, null) // reload once
        val retry = ctx.retryJob
        // The reload puts the latest content item into the source store.
        assertSame(again, ctx.sourceStore.currentSource.value)
        PlaybackStateEffect(ctx, ended, state(again), retrying, null).invoke(scope, null)
        // Another ended state while a retry job is stored keeps that same job instead of starting
        // a new one.
        assertSame(retry, ctx.retryJob)
        PlaybackStateEffect(ctx, ended, state(ContentItemModel(id = "item-7", autoReload = true)), state(false), null).invoke(scope, null)
        assertSame(fetched, ctx.sourceStore.currentSource.value) // no video id: loaded by id
    }

    @Test
    fun uiPiecesAndHelpers() {
        val ticks = mutableIntStateOf(0)
        val content = PlayerControlsContent(48f, fn0 { calls.add("play") }, fn0 { null }, fn0 { null }, fn0 { null },
            i0.n_2(), H.y_2(), listOf("English", "Spanish"), "Channel 5", record, ticks)
        val composer = W.s()
        content.invoke(composer, 0)
        // One composition emits a single node whose items are the channel name, then the
        // languages, then the record callback.
        val list = composer.nodes.single() as vb.a_2.LazyList
        assertEquals(listOf("Channel 5", "English", "Spanish", record), list.items.map { it.second })
        // The last modifier handles keys: a MEDIA_PLAY key-down calls the first lambda passed in,
        // the play action.
        val keys = (list.modifier.elements.last() as C0.d_2.OnKeyEvent).handler as ControlsKeyHandler
        keys.invoke(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY))
        assertEquals(listOf("play"), calls)

        val list2 = listOf("peer")
        // With code 3 the call returns Unit. With 5 it returns the lambda's list, turns
        // SSLPeerUnverifiedException into an empty list and lets other IOExceptions through.
        assertSame(Unit, FallbackListCall(fn0 { list2 }, 3).invoke())
        assertSame(list2, FallbackListCall(fn0 { list2 }, 5).invoke())
        assertSame(emptyList<Any?>(), FallbackListCall(fn0 { throw SSLPeerUnverifiedException("x") }, 5).invoke())
        assertTrue(runCatching { FallbackListCall(fn0 { throw IOException("x") }, 5).invoke() }.exceptionOrNull() is IOException)
        assertEquals(listOf(0, 2, 0, 0, 1, 0, 0), LifecycleWhenMappings.`$SwitchMap$androidx$lifecycle$Lifecycle$Event`.toList())

        val jobs = kotlinx.coroutines.CoroutineScope(clock)
        val (a, b, c) = List(3) { WakeLockHandle() }
        // Delay-based release happens only when its flag is true, and then after 16 ms but by 50
        // ms, as b shows. Idle-based release waits while its state is true and releases by 16 ms
        // once it is false, as c shows, so a is never released.
        jobs.launch { ReleaseAfterDelayJob(false, a, a)() }
        jobs.launch { ReleaseWhenIdleJob(true, mutableStateOf(true), a, a)() } // blocked
        jobs.launch { ReleaseAfterDelayJob(true, b, b)() }
        jobs.launch { ReleaseWhenIdleJob(true, mutableStateOf(false), c, c)() }
        clock.advanceBy(16)
        assertEquals(listOf(false, false, true), listOf(a, b, c).map { it.isReleased })
        clock.advanceBy(34)
        assertEquals(listOf(false, true, true), listOf(a, b, c).map { it.isReleased })

        val visible = mutableStateOf(false)
        val timer = mutableStateOf(false)
        val hover = mutableStateOf(false)
        // Auto-hide shows the controls and sets the timer at once, then clears both after
        // CONTROLS_AUTO_HIDE_MS. When hover is set, the controls stay visible.
        ControlsAutoHideAction(true, jobs, visible, timer, hover)()
        assertTrue(visible.value && timer.value)
        clock.advanceBy(CONTROLS_AUTO_HIDE_MS)
        assertTrue(!visible.value && !timer.value)
        hover.value = true
        ControlsAutoHideAction(true, jobs, visible, timer, hover)()
        clock.advanceBy(CONTROLS_AUTO_HIDE_MS)
        assertTrue(visible.value)
    }
}
