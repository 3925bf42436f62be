// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper, its Configuration and Factory.
package sqlite

import android.database.sqlite.SQLiteDatabase
import db.OpenHelperCallback

/**
 * Gives a platform SQLiteDatabase, where androidx.sqlite gives SupportSQLiteDatabase.
 */
interface OpenHelper : AutoCloseable {
    val databaseName: String?
    val writableDatabase: SQLiteDatabase
    override fun close()
}

class OpenHelperConfig(val name: String?, val callback: OpenHelperCallback)

interface OpenHelperFactory {
    fun createOpenHelper(arg: OpenHelperConfig): OpenHelper
}
