package app.editor

import app.util.ViewFinder
import com.privevel.support.model.barcode.BarcodeDetails
import kotlinx.coroutines.withContext

/**
 * Use case for saving a barcode to the database.
 *
 * This class encapsulates the business logic for saving a barcode, ensuring that it's performed
 * on the correct coroutine dispatcher and delegates the actual database operation to the repository.
 *
 * @param viewModel The ViewModel that owns the scanRepository for saving the barcode.
 * @param details The barcode details to be saved. It should represent the scanned barcode.
 */
class SaveBarcodeAction(
    private val viewModel: ImageSaveViewModel,
    private val details: BarcodeDetails
) {
    suspend operator fun invoke() {
        with(viewModel.scanRepository) {
            // The conversion to text runs in the caller's context before the switch, so only
            // the insert runs on the repository's dispatcher.
            val barcodeText: String = ViewFinder.toJson(details)
            withContext(dispatcher) {
                insert(barcodeText)
            }
        }
    }
}
