package app.db

import androidx.room.util.performSuspending
import app.listeners.CallbackHandler
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.room.entities.QrcodeScanEntity

/**
 * Reads and writes qrcode_scan_table. getAll runs the query of CallbackHandler kind 4.
 */
class ScanHistoryDao(private val database: AppDatabase) {
    val converter = BarcodeDetailsConverter()

    /** Every scan, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<BarcodeDetails> =
        performSuspending(database, true, false, CallbackHandler(this, 4)) as List<BarcodeDetails>

    suspend fun insert(entity: QrcodeScanEntity) = database.execute(
        "INSERT OR REPLACE INTO qrcode_scan_table (id, details) VALUES (nullif(?, 0), ?)",
        entity.id.toLong(),
        entity.details,
    )

    /** Removes the rows that hold these details. */
    suspend fun delete(details: BarcodeDetails) = database.execute(
        "DELETE FROM qrcode_scan_table WHERE details = ?",
        converter.toJson(details),
    )
}
