// Stand-in for androidx.sqlite's open-helper interface as the framework-helper copy names it
// (not androidx.sqlite): the database and callback are the real androidx.sqlite types.
package app.sqlite.support

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias SupportDatabase = SupportSQLiteDatabase

typealias OpenHelperCallback = SupportSQLiteOpenHelper.Callback

interface SupportOpenHelper {
    fun getDatabaseName(): String?
    fun getWritableDatabase(): SupportDatabase
    fun close()
    fun setWriteAheadLoggingEnabled(by: Boolean)
}
