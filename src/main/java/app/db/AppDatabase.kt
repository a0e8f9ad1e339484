/*
 * Opens one Room database that holds the two history tables and hands out a DAO for each. Room
 * calls the open delegate to create, drop or check the schema. getInstance keeps one database per
 * application context, and the DAOs run their SQL through it.
 */
package app.db

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The history database: qrcode_generate_table and qrcode_scan_table, each an id and the details
 * JSON. Written the way Room's annotation processor would generate it (this build has none).
 */
class AppDatabase(private val application: Context) : RoomDatabase() {
    /**
     * Lazy, so each DAO is made once on first use and then shared by every repository.
     */
    val generateHistoryDao by lazy { GenerateHistoryDao(this) }
    val scanHistoryDao by lazy { ScanHistoryDao(this) }

    /**
     * Version 1, with the same hash as both current and legacy identity; Room compares them with
     * the hash stored in room_master_table when it opens the database.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // AUTOINCREMENT gives a NULL id a new key that is never reused; details may be
                // NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS qrcode_generate_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, details TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS qrcode_scan_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, details TEXT)")
                connection.execSQL(RoomMasterTable.CREATE_QUERY)
                // Writes IDENTITY_HASH into the master table, so later opens find the hash they
                // expect.
                connection.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS qrcode_generate_table")
                connection.execSQL("DROP TABLE IF EXISTS qrcode_scan_table")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // Lets the invalidation tracker learn about writes to the two tables on this
                // connection.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            // Always reports the schema as valid, so no column check is made on open.
            override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
        }

    override fun createInvalidationTracker() =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "qrcode_generate_table", "qrcode_scan_table")

    /**
     * false means no foreign keys, so both tables are cleared without deferring constraints.
     */
    override fun clearAllTables() = performClear(false, "qrcode_generate_table", "qrcode_scan_table")

    companion object {
        private const val IDENTITY_HASH = "qrcode_history_1"
        // Read and written only inside the synchronized getInstance.
        private var instance: AppDatabase? = null

        /** One database per application (a new application, as in each test, opens its own). */
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            val application = context.applicationContext
            instance?.let { if (it.application === application) return it }
            // The factory lambda has Room build this class directly instead of looking up a
            // generated implementation.
            return Room.databaseBuilder(application, "qrcode_history.db") { AppDatabase(application) }
                .build()
                .also { instance = it }
        }
    }
}
