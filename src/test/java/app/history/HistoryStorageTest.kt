package app.history

import android.os.Looper
import app.editor.ImageSaveViewModel
import app.editor.SaveBarcodeAction
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type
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
}
