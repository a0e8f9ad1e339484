// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Configuration (not androidx.sqlite).
package support

/**
 * Any value is accepted here, null included, unlike androidx.sqlite, whose context and callback
 * are typed and non-null.
 */
class DatabaseConfig(
    @JvmField val context: Any?,
    @JvmField val name: Any?,
    @JvmField val callback: Any?,
    @JvmField val useNoBackupDirectory: Boolean,
)
