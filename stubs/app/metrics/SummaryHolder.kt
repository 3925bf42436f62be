// Stand-in for Google datatransport's ClientMetrics: the time window, the dropped-event counts per
// log source, the global metrics and the app namespace.
package app.metrics

data class SummaryHolder(
    val window: Any?,
    val sourceMetrics: List<Any?>,
    val globalMetrics: Any?,
    val namespace: String,
) {
    /** Stand-in for LogSourceMetrics: the dropped counts of one log source. */
    data class SourceMetrics(val logSource: String, val dropped: List<DroppedCount>)

    /** Stand-in for LogEventDropped: a count of events dropped for one reason. */
    data class DroppedCount(val reason: DropReason, val count: Long)

    /** Stand-in for TimeWindow: from the last metrics upload to now. */
    data class Window(val startMs: Long, val endMs: Long)

    companion object {
        @JvmField
        val defaultValue = SummaryHolder(null, emptyList(), null, "")
    }
}
