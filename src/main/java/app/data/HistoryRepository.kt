/*
 * Routes each history call to one of two DAOs from the shared AppDatabase: kind 23 goes to the
 * generated table, and every other kind, not only 24, goes to the scans.
 */
package app.data

import android.app.Application
import app.db.AppDatabase
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.room.entities.QrcodeGenerateEntity
import com.privevel.support.room.entities.QrcodeScanEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The history repository, one class for both tables: kind 23 keeps the generated codes, kind 24
 * the scans. Callers switch to [dispatcher] around its calls.
 */
class HistoryRepository(application: Application, val kind: Int) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val database = AppDatabase.getInstance(application)
    val dao = database.generateHistoryDao
    private val scanDao = database.scanHistoryDao

    /**
     * Always writes the generated table, whatever the kind; an entity id of 0 adds a new row.
     */
    suspend fun insert(entity: QrcodeGenerateEntity) = dao.insert(entity)

    /** Stores [json] (the details of one code) as a new row of this kind's table. */
    suspend fun insert(json: String) = when (kind) {
        // Id 0 makes the DAO add a fresh row, so inserting the same JSON twice gives two rows.
        23 -> dao.insert(QrcodeGenerateEntity(0, json))
        else -> scanDao.insert(QrcodeScanEntity(0, json))
    }

    /** Without a row id there is nothing to replace, so the JSON is stored as by [insert]. */
    suspend fun update(json: String) = insert(json)

    /** Every row, newest first: BarcodeItem rows for kind 23, BarcodeDetails for kind 24. */
    suspend fun getAll(): List<Any> = when (kind) {
        23 -> dao.getAll()
        else -> scanDao.getAll()
    }

    /**
     * Rows are matched by their stored JSON, so only rows written with identical details are
     * removed.
     */
    suspend fun delete(details: BarcodeDetails) = when (kind) {
        23 -> dao.delete(details)
        else -> scanDao.delete(details)
    }
}
