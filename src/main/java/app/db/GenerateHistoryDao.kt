/*
 * Binds HistoryDao to the generated-codes table; reads return BarcodeItem rows, and inserts take
 * an entity's id and JSON.
 */
package app.db

import app.barcode.BarcodeItem
import com.privevel.support.room.entities.QrcodeGenerateEntity

class GenerateHistoryDao(database: AppDatabase) : HistoryDao(database, "qrcode_generate_table", 3) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll() = readAll() as List<BarcodeItem>

    suspend fun insert(entity: QrcodeGenerateEntity) = insert(entity.id, entity.details)
}
