package app.editor

import com.privevel.support.room.entities.QrcodeGenerateEntity
import kotlinx.coroutines.withContext

/**
 * Use case for saving a QR code to the database.
 *
 * This class encapsulates the business logic for saving a QR code, ensuring that it's performed
 * on the correct coroutine dispatcher and delegates the actual database operation to the repository.
 *
 * @param viewModel The ViewModel that owns the repository for saving the QR code.
 * @param entity The QR code entity to be saved. It should represent the created QR code.
 */
class SaveQrcodeAction(
    private val viewModel: ImageSaveViewModel,
    private val entity: QrcodeGenerateEntity
) {
    /**
     * The repository's dispatcher runs the save, so callers may invoke this from any coroutine
     * context. It suspends until the insert returns.
     */
    suspend operator fun invoke() {
        with(viewModel.repository) {
            withContext(dispatcher) {
                insert(entity)
            }
        }
    }
}
