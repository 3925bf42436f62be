// Stand-in for Google datatransport's SQLiteEventStore: a real SQLite database (transport_contexts,
// events, log_event_dropped and global_log_event_state, seeded with one row), its clock and config.
package app.persistence

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.metrics.DropReason

class EventStore(
    context: Context,
    name: String?,
    @JvmField val clock: Clock,
    @JvmField val config: Config,
) {
    /** Stand-in for datatransport's Clock. */
    fun interface Clock {
        fun getTime(): Long
    }

    /** Stand-in for datatransport's EventStoreConfig: events older than maxAgeMs are dropped. */
    class Config(@JvmField val maxAgeMs: Long)

    private val helper = object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)")
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)")
            db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))")
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)")
            db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf<Any>(clock.getTime()))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    fun getDatabase(): SQLiteDatabase = helper.writableDatabase

    /** Runs fn in one transaction and returns its result. */
    fun inTransaction(fn: (SQLiteDatabase) -> Any?): Any? {
        val db = getDatabase()
        db.beginTransaction()
        try {
            val result = fn(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Adds count to the dropped events of (logSource, reason), creating the row when missing. */
    fun recordDroppedEvents(count: Int, reason: DropReason, logSource: String) {
        inTransaction { db ->
            val args = arrayOf(logSource, reason.number.toString())
            val exists = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args).use { it.count > 0 }
            if (!exists) {
                val values = ContentValues()
                values.put("log_source", logSource)
                values.put("reason", reason.number)
                values.put("events_dropped_count", count)
                db.insert("log_event_dropped", null, values)
            } else {
                db.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    arrayOf<Any>(count, logSource, reason.number),
                )
            }
            null
        }
    }

    /** The time of the last metrics upload (from global_log_event_state). */
    fun lastMetricsUploadMs(): Long =
        getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()).use {
            if (it.moveToNext()) it.getLong(0) else 0L
        }

    companion object {
        /** Applies mapper to the cursor and closes it. */
        @JvmStatic
        fun readCursor(cursor: Cursor, mapper: (Cursor) -> Any?): Any? =
            try {
                mapper(cursor)
            } finally {
                cursor.close()
            }
    }
}
