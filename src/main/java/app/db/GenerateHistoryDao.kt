package app.db

import androidx.room.util.performSuspending
import app.barcode.BarcodeItem
import app.listeners.CallbackHandler
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.room.entities.QrcodeGenerateEntity

/**
 * Reads and writes qrcode_generate_table. getAll runs the query of CallbackHandler kind 3.
 */
class GenerateHistoryDao(private val database: AppDatabase) {
    val converter = BarcodeDetailsConverter()

    /** Every row, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<BarcodeItem> =
        performSuspending(database, true, false, CallbackHandler(this, 3)) as List<BarcodeItem>

    /** An id of 0 adds a row; another id replaces the row with that id. */
    suspend fun insert(entity: QrcodeGenerateEntity) = database.execute(
        "INSERT OR REPLACE INTO qrcode_generate_table (id, details) VALUES (nullif(?, 0), ?)",
        entity.id.toLong(),
        entity.details,
    )

    /** Removes the rows that hold these details. */
    suspend fun delete(details: BarcodeDetails) = database.execute(
        "DELETE FROM qrcode_generate_table WHERE details = ?",
        converter.toJson(details),
    )
}
