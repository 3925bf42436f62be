// Stand-in for an R8-merged lambda class of Google datatransport's SQLiteEventStore. Kind 2 (the one
// used) is loadActiveContexts' body: the transport contexts that have stored events.
package app.query

import android.database.sqlite.SQLiteDatabase
import app.event.MetricEvent

class PredicateFactory(val kind: Int) : (SQLiteDatabase) -> Any? {
    override fun invoke(db: SQLiteDatabase): Any? {
        val contexts = ArrayList<MetricEvent>()
        db.rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf<String>(),
        ).use { cursor ->
            while (cursor.moveToNext()) {
                contexts.add(MetricEvent(cursor.getString(1), cursor.getInt(2), if (cursor.isNull(3)) null else cursor.getBlob(3)))
            }
        }
        return contexts
    }
}
