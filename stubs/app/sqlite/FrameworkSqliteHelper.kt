// Stand-in for androidx.sqlite's framework open helper (internal there, not androidx.sqlite):
// hands the work on to the real FrameworkSQLiteOpenHelperFactory.
package app.sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * dbRef is never used, whereas androidx.sqlite's own helper keeps its wrapped database in that
 * holder.
 */
class FrameworkSqliteHelper(context: Context, name: String?, dbRef: Any?, callback: SupportSQLiteOpenHelper.Callback) {
    private val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build()
    )

    fun getSupportDatabase(writable: Boolean): SupportSQLiteDatabase =
        if (writable) helper.writableDatabase else helper.readableDatabase

    fun close() = helper.close()

    fun setWriteAheadLoggingEnabled(enabled: Boolean) = helper.setWriteAheadLoggingEnabled(enabled)
}
