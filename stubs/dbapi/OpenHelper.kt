// Stand-ins for androidx.sqlite's open-helper factory as WorkManager's internals name it (not
// androidx.sqlite): the helper and its callback are app.sqlite's.
package dbapi

typealias OpenHelper = app.sqlite.support.SupportOpenHelper

typealias OpenHelperCallback = app.sqlite.support.OpenHelperCallback

interface OpenHelperFactory {
    fun createDatabase(configuration: support.DatabaseConfig): OpenHelper
}
