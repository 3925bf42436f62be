// Stand-in for androidx.sqlite-framework's FrameworkSQLiteOpenHelper: opens (creating or upgrading
// through the callback) the named database of the platform SQLite, under the no-backup directory
// when asked.
package framework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import db.OpenHelperCallback
import sqlite.OpenHelper
import java.io.File

class FrameworkOpenHelper(
    context: Context,
    private val name: String?,
    private val callback: OpenHelperCallback,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean
) : OpenHelper {
    /**
     * Ignores allowDataLossOnRecovery, which in androidx.sqlite-framework deletes and recreates a
     * database that fails to open.
     */
    private val delegate = object : SQLiteOpenHelper(
        context,
        if (name != null && useNoBackupDirectory) File(context.noBackupFilesDir, name).absolutePath else name,
        null,
        callback.version
    ) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(db, oldVersion, newVersion)
        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(db)
    }

    override val databaseName: String? get() = name

    override val writableDatabase: SQLiteDatabase get() = delegate.writableDatabase

    override fun close() = delegate.close()
}
