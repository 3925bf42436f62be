/*
 * Tests the event-store tasks run through TaskDispatcher. Kind 3 deletes events older than the
 * configured 86,400,000 ms and returns the count. Kind 2 returns a summary of drops per transport.
 * Kind 4 on a MetricsHolder resets that summary. Kind 0 on a MetricsUploader schedules uploads.
 * The store's clock reads the mutable now field, so a test moves time by assigning it and rows are
 * written with raw SQL.
 */
package app.dispatch

import app.event.MetricEvent
import app.metrics.DropReason.TOO_OLD
import app.metrics.SummaryHolder
import app.metrics.SummaryHolder.DroppedCount
import app.metrics.SummaryHolder.SourceMetrics
import app.metrics.SummaryHolder.Window
import app.persistence.EventStore
import app.upload.MetricsHolder
import app.upload.MetricsUploader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchEventStoreTest {
    private var now = 50_000_000L
    /**
     * The clock lambda reads now on every call, so later assignments change what the store sees.
     */
    private val store = EventStore(RuntimeEnvironment.getApplication(), null, { now }, EventStore.Config(86_400_000L))

    private fun sql(statement: String, vararg args: Any) = store.getDatabase().execSQL(statement, args)
    /**
     * Inserts a row with a one-byte payload, zero uptime and zero attempts.
     */
    private fun event(context: Int, transport: String, time: Long) =
        sql("INSERT INTO events (context_id, transport_name, timestamp_ms, uptime_ms, payload, num_attempts) VALUES (?, ?, ?, 0, x'00', 0)", context, transport, time)
    private fun run(target: Any, kind: Int) = TaskDispatcher(target, kind).execute()

    @Test
    fun oldEventsAreDroppedCountedSummarizedAndReset() {
        // With the cutoff at 13,600,000, the rows at 1,000, 2,000 and 5,000 are dropped and the
        // row at 20,000,000 is kept.
        for ((transport, time) in listOf("a" to 1_000L, "a" to 2_000L, "a" to 20_000_000L, "b" to 5_000L)) event(1, transport, time)
        now = 100_000_000L // cutoff 13,600,000
        assertEquals(3, run(store, 3))
        event(1, "a", 3_000L)
        // The late row at 3,000 is dropped on the first run. The second run finds nothing and
        // returns 0.
        assertEquals(listOf(1, 0), listOf(run(store, 3), run(store, 3)))
        // Drops are summed per transport: a has 3, the two early rows plus the late one, and b has
        // 1. The window runs from the store's creation time, 50,000,000, to now.
        val summary = run(store, 2) as SummaryHolder
        assertEquals(setOf(SourceMetrics("a", listOf(DroppedCount(TOO_OLD, 3))), SourceMetrics("b", listOf(DroppedCount(TOO_OLD, 1)))), summary.sourceMetrics.toSet())
        assertEquals(Window(50_000_000L, 100_000_000L), summary.window)
        now = 120_000_000L
        // After the reset, the window both starts and ends at 120,000,000 and no source metrics
        // are left.
        assertEquals(null, run(MetricsHolder(store), 4))
        assertEquals(SummaryHolder(Window(now, now), emptyList(), null, ""), run(store, 2))
    }

    @Test
    fun oneUploadIsScheduledPerContextWithEvents() {
        // Three contexts with priorities 0, 2 and 1. Context 3 gets no events.
        for ((id, priority) in listOf(1 to 0, 2 to 2, 3 to 1)) sql("INSERT INTO transport_contexts VALUES (?, 'cct', ?, 0, NULL)", id, priority)
        event(1, "a", 1L); event(1, "a", 2L); event(2, "b", 3L)
        val scheduled = ArrayList<Any>()
        assertEquals(null, run(MetricsUploader(store) { c, n, f -> scheduled.add(listOf(c, n, f)) }, 0))
        // Context 1 has two events but is scheduled once. Context 3, with no events, is not
        // scheduled. Each call passes 1 and false.
        assertEquals(setOf(listOf(MetricEvent("cct", 0, null), 1, false), listOf(MetricEvent("cct", 2, null), 1, false)), scheduled.toSet())
        assertEquals(2, scheduled.size)
    }
}
