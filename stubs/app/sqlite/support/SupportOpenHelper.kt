// Stand-in for androidx.sqlite's open-helper interface as the framework-helper copy names it
// (not androidx.sqlite): its database is the real SupportSQLiteDatabase.
package app.sqlite.support

import androidx.sqlite.db.SupportSQLiteDatabase

interface SupportOpenHelper {
    fun getDatabaseName(): String?
    fun getWritableDatabase(): SupportSQLiteDatabase
    fun close()
    fun setWriteAheadLoggingEnabled(by: Boolean)
}
