/*
 * Holds the SQL that both history tables share: reads go through a CallbackHandler query, and
 * writes go through execute, which binds the values and runs one statement. For example, insert(0,
 * json) binds 0, nullif turns it into NULL, and AUTOINCREMENT picks the next id.
 */
package app.db

import androidx.room.util.performSuspending
import app.listeners.CallbackHandler
import com.privevel.support.model.barcode.BarcodeDetails

/**
 * What the two history DAOs share: a [table] of rows (id, details JSON), read newest first by the
 * query of CallbackHandler kind [queryKind].
 */
abstract class HistoryDao(
    private val database: AppDatabase,
    private val table: String,
    private val queryKind: Int,
) {
    val converter = BarcodeDetailsConverter()

    /**
     * Read-only and outside a transaction; the shape of the list comes from the CallbackHandler
     * kind.
     */
    protected suspend fun readAll(): Any? =
        performSuspending(database, true, false, CallbackHandler(this, queryKind))

    /** An id of 0 adds a row; another id replaces the row with that id. */
    protected suspend fun insert(id: Int, details: String?) =
        execute("INSERT OR REPLACE INTO $table (id, details) VALUES (nullif(?, 0), ?)", id.toLong(), details)

    /** Removes the rows that hold these details. */
    suspend fun delete(details: BarcodeDetails) =
        execute("DELETE FROM $table WHERE details = ?", converter.toJson(details))

    /** Runs one write statement in a transaction, binding [values] (Long, String or null) in order. */
    private suspend fun execute(sql: String, vararg values: Any?) {
        // Runs as a write inside its own transaction, so each statement commits on its own.
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                values.forEachIndexed { i, value ->
                    when (value) {
                        // SQL parameters start at 1, hence i + 1; an Int would fall through to
                        // bindText, so ids arrive as Long.
                        null -> statement.bindNull(i + 1)
                        is Long -> statement.bindLong(i + 1, value)
                        else -> statement.bindText(i + 1, value.toString())
                    }
                }
                // A single step runs the write; use closes the statement even when binding or
                // stepping throws.
                statement.step()
            }
        }
    }
}
