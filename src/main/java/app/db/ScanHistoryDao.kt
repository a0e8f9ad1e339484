/*
 * Binds HistoryDao to the scan table; reads return BarcodeDetails, and inserts take an entity's id
 * and JSON.
 */
package app.db

import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.room.entities.QrcodeScanEntity

class ScanHistoryDao(database: AppDatabase) : HistoryDao(database, "qrcode_scan_table", 4) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll() = readAll() as List<BarcodeDetails>

    suspend fun insert(entity: QrcodeScanEntity) = insert(entity.id, entity.details)
}
