// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback: the schema version and the
// create/upgrade steps of a database.
package db

import android.database.sqlite.SQLiteDatabase

abstract class OpenHelperCallback(val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)
    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    open fun onOpen(db: SQLiteDatabase) {}
}
