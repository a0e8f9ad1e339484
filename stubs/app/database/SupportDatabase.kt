// Stand-ins for Room's internal database lambdas' receivers (not Room): a database status check,
// a statement command, and the holder it runs on.
package app.database

interface SupportDatabaseStatus {
    val database: Database

    interface Database {
        fun isOpen(): Boolean

        fun inTransaction(): Boolean
    }
}

interface SupportDatabaseCommand {
    val database: Any?

    fun createQuery(): String
}

interface SupportDatabaseHolder {
    fun assertNotMainThread()

    fun assertNotSuspendingTransaction()

    fun openHelper(): OpenHelper

    interface OpenHelper {
        fun writableDatabase(): Writable
    }

    interface Writable {
        fun compileStatement(sql: String): Any?
    }
}
