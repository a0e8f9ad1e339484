package app.sqlite

import android.content.Context
import app.billing.ViewBindingSupplier
import app.sqlite.support.OpenHelperCallback
import app.sqlite.support.SupportDatabase
import app.sqlite.support.SupportOpenHelper

class FrameworkSqliteOpenHelper(
    @JvmField val context: Context,
    @JvmField val databaseName: String?,
    @JvmField val callback: OpenHelperCallback,
    @JvmField val noBackup: Boolean
) : SupportOpenHelper {

    /**
     * Created on first use. close and setWriteAheadLoggingEnabled check isInitialized so that
     * neither call forces creation.
     */
    @JvmField
    val lazyDelegate = lazy { ViewBindingSupplier(this, 11)() }

    @JvmField
    var writeAheadLoggingEnabled = false

    override fun getDatabaseName(): String? {
        return databaseName
    }

    override fun getWritableDatabase(): SupportDatabase {
        return (lazyDelegate.value as OpenHelper).getSupportDatabase(true)
    }

    // The helper is only touched once it has been created
    override fun close() {
        if (lazyDelegate.isInitialized()) {
            (lazyDelegate.value as OpenHelper).close()
        }
    }

    override fun setWriteAheadLoggingEnabled(by: Boolean) {
        if (lazyDelegate.isInitialized()) {
            (lazyDelegate.value as OpenHelper).setWriteAheadLoggingEnabled(by)
        }
        // Stored whether or not the helper exists yet, so this field always holds the latest
        // value.
        writeAheadLoggingEnabled = by
    }
}
