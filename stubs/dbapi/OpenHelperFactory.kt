// Stand-ins for androidx.sqlite's open-helper factory as WorkManager's internals name it (not
// androidx.sqlite): the helper it creates is app.sqlite's.
package dbapi

interface OpenHelperFactory {
    fun createDatabase(configuration: support.DatabaseConfig): app.sqlite.support.SupportOpenHelper
}
