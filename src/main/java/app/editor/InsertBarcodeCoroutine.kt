/*
 * Serializes the barcode details to JSON on the caller's context, then suspends while the scan
 * repository inserts it on its own dispatcher.
 */
package app.editor

import app.util.ViewFinder

import com.privevel.support.model.barcode.BarcodeDetails

import kotlinx.coroutines.withContext

internal suspend fun insertBarcodeCoroutine(
    viewModel: ImageSaveViewModel,
    details: BarcodeDetails,
) {
    val scanRepository = viewModel.scanRepository
    val json = ViewFinder.toJson(details)
    withContext(scanRepository.dispatcher) {
        scanRepository.insert(json)
    }
}
