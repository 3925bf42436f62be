// Stand-in for an R8-merged lambda class of Google datatransport's SQLiteEventStore. Kind 3 (the one
// used) is loadClientMetrics' cursor body: it groups the dropped counts by log source into the map,
// adds one entry per source to the builder, sets the window from the last upload to now and builds.
package app.transform

import android.database.Cursor
import app.log.LogEventBuilder
import app.metrics.DropReason
import app.metrics.SummaryHolder
import app.persistence.EventStore

class CursorMapper(
    private val store: EventStore,
    private val map: HashMap<Any?, Any?>,
    private val builder: LogEventBuilder,
    val kind: Int,
) : (Cursor) -> Any? {
    override fun invoke(cursor: Cursor): Any? {
        while (cursor.moveToNext()) {
            val logSource = cursor.getString(0)
            @Suppress("UNCHECKED_CAST")
            val list = map.getOrPut(logSource) { ArrayList<SummaryHolder.DroppedCount>() } as MutableList<SummaryHolder.DroppedCount>
            list.add(SummaryHolder.DroppedCount(DropReason.of(cursor.getInt(1)), cursor.getLong(2)))
        }
        for ((source, dropped) in map) {
            @Suppress("UNCHECKED_CAST")
            builder.sourceMetrics.add(SummaryHolder.SourceMetrics(source as String, dropped as List<SummaryHolder.DroppedCount>))
        }
        builder.window = SummaryHolder.Window(store.lastMetricsUploadMs(), store.clock.getTime())
        return builder.build()
    }
}
