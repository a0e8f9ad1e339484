/*
 * Implements SupportOpenHelper over a FrameworkSqliteHelper that is created lazily on first
 * database access. The name is returned directly. The write-ahead logging setting is stored in a
 * field and forwarded to the helper only if the helper exists, so toggling it never creates the
 * helper.
 */
package app.sqlite

import android.content.Context
import app.billing.ViewBindingSupplier
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.sqlite.support.SupportOpenHelper

class FrameworkSqliteOpenHelper(
    @JvmField val context: Context,
    @JvmField val databaseName: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val noBackup: Boolean
) : SupportOpenHelper {

    /**
     * The helper is created on first access to value and cast to FrameworkSqliteHelper at each
     * use.
     */
    @JvmField
    val lazyDelegate = lazy { ViewBindingSupplier(this, 11)() }

    @JvmField
    var writeAheadLoggingEnabled = false

    override fun getDatabaseName(): String? {
        return databaseName
    }

    override fun getWritableDatabase(): SupportSQLiteDatabase {
        return (lazyDelegate.value as FrameworkSqliteHelper).getSupportDatabase(true)
    }

    // The helper is only touched once it has been created
    override fun close() {
        if (lazyDelegate.isInitialized()) {
            (lazyDelegate.value as FrameworkSqliteHelper).close()
        }
    }

    override fun setWriteAheadLoggingEnabled(by: Boolean) {
        if (lazyDelegate.isInitialized()) {
            (lazyDelegate.value as FrameworkSqliteHelper).setWriteAheadLoggingEnabled(by)
        }
        // Stores the last requested setting whether or not the helper has been created yet.
        writeAheadLoggingEnabled = by
    }
}
