package app.editor

import app.util.ViewFinder

import com.privevel.support.model.barcode.BarcodeDetails

import kotlinx.coroutines.withContext

/**
 * Serializa [details] y lo envía al repositorio de [ImageSaveViewModel] en su dispatcher.
 */
internal suspend fun updateBarcodeCoroutine(
    viewModel: ImageSaveViewModel,
    details: BarcodeDetails,
) {
    val repository = viewModel.repository
    // Serialized on the caller's context; only the update runs on the repository's dispatcher.
    val json = ViewFinder.toJson(details)
    withContext(repository.dispatcher) {
        repository.update(json)
    }
}
