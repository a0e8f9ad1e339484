package app.history

import android.os.Looper
import app.barcode.BarcodeItem
import app.editor.ImageSaveViewModel
import app.editor.SaveBarcodeAction
import app.util.ViewFinder
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type
import com.privevel.support.room.entities.QrcodeGenerateEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryStorageTest {
    private val viewModel = ImageSaveViewModel(RuntimeEnvironment.getApplication())

    private fun details(text: String) = BarcodeDetails(Format.QR_CODE, Type.TYPE_TEXT, "2024-05-01 10:00", text, text)

    @Test
    fun savedScansAreListedNewestFirst() {
        runBlocking {
            SaveBarcodeAction(viewModel, details("first"))()
            SaveBarcodeAction(viewModel, details("second"))()
            viewModel.loadScannedHistory()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = viewModel.savedUriLiveData.value!!.map { (it as BarcodeDetails).rawValue }
        assertEquals(listOf("second", "first"), texts)
    }

    @Test
    fun deletedCodeLeavesTheGeneratedList() {
        val kept = details("kept")
        val deleted = details("deleted")
        runBlocking {
            viewModel.repository.insert(QrcodeGenerateEntity(0, ViewFinder.toJson(kept)))
            viewModel.repository.insert(QrcodeGenerateEntity(0, ViewFinder.toJson(deleted)))
            viewModel.deleteGeneratedHistory(deleted)
            viewModel.loadGeneratedHistory()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val rows = viewModel.statusLiveData.value!!.map { it as BarcodeItem }
        assertEquals(listOf("kept"), rows.map { it.details!!.rawValue })
    }
}
