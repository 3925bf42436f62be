/*
 * Helpers shared by the player tests. They give Robolectric's Application, build a
 * PlayerController with a default Mux session, and attach it to a player view the way the host
 * does. VirtualTime is a coroutine dispatcher and delay source that queues work by due time. It
 * runs work only when a test calls advanceBy or runCurrent.
 */
package app.player

import ads.AdRuntimeDataProvider
import android.app.Application
import app.analytics.AmplitudeManager
import com.theoplayer.android.api.THEOplayerView
import com.theoplayer.android.api.player.Player
import java.util.PriorityQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import mux.MuxSession
import org.robolectric.RuntimeEnvironment

fun app(): Application = RuntimeEnvironment.getApplication()

/**
 * The default MuxSession is built again on each call, so controllers never share one.
 */
fun newController(mux: MuxSession = MuxSession(AmplitudeManager(app(), "key"))) =
    PlayerController(mux, AdRuntimeDataProvider(app()))

/** A controller joined to a stand-in THEOplayer view, as the host does it. */
fun attachedController(mux: MuxSession = MuxSession(AmplitudeManager(app(), "key"))): Pair<PlayerController, Player> {
    val pc = newController(mux)
    val view = THEOplayerView(app())
    pc.attach(view)
    return pc to view.player
}

/** Runs coroutines on a virtual clock: nothing runs until runCurrent/advanceBy. */
@OptIn(InternalCoroutinesApi::class)
class VirtualTime : CoroutineDispatcher(), Delay {
    var now = 0L
    /**
     * Tie-breaker: tasks due at the same virtual time run in the order they were queued.
     */
    private var seq = 0L
    private class Task(val at: Long, val seq: Long, val block: Runnable)
    private val queue = PriorityQueue<Task>(compareBy<Task>({ it.at }, { it.seq }))

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue += Task(now, seq++, block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // A delay becomes a task due timeMillis after the current virtual time, which resumes the
        // suspended coroutine.
        queue += Task(now + timeMillis, seq++) { continuation.resumeWith(Result.success(Unit)) }
    }

    /**
     * Runs tasks due up to now + ms, including ones queued while running. now steps to each task's
     * time, so delays scheduled inside count from there. From 0, advanceBy(60_000) runs a 60 s
     * delay, and its next delay lands at 120_000 and waits.
     */
    fun advanceBy(ms: Long) {
        val end = now + ms
        while (true) {
            val task = queue.peek() ?: break
            if (task.at > end) break
            queue.poll()
            now = maxOf(now, task.at)
            task.block.run()
        }
        // The clock reaches the end of the span even when the queue empties early.
        now = end
    }

    /**
     * Runs only work due now, including chains of immediate dispatches.
     */
    fun runCurrent() = advanceBy(0)
}
