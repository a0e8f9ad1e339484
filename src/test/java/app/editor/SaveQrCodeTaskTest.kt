package app.editor

import android.content.Intent
import android.os.Looper
import app.barcode.BarcodeItem
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import qrcodescanner.qrcodegenerator.qrcodereader.activity.PreviewActivity
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveQrCodeTaskTest {

    @Test
    fun saveWritesBothImagesStoresTheStyleAndOpensThePreview() {
        val details = BarcodeDetails(Format.QR_CODE, Type.TYPE_TEXT, null, "saved by the editor")
        val intent = Intent(RuntimeEnvironment.getApplication(), QrCodeEditorActivity::class.java)
            .putExtra("qrcode_details", details)
        val activity = Robolectric.buildActivity(QrCodeEditorActivity::class.java, intent).setup().get()
        activity.darkPixelStyle = 4
        activity.patternColors = arrayOf("#1A86E0")
        activity.textValue = "Menu"

        activity.binding.btnSave.performClick()
        // Read through the editor's own view model: the shared factory may hold an earlier test's application.
        val repository = activity.viewModel.repository
        var preview: Intent? = null
        var stored: List<Any> = emptyList()
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            preview = shadowOf(activity).peekNextStartedActivity()
            stored = runBlocking { repository.getAll() }
            if (preview != null && stored.isNotEmpty()) break
            Thread.sleep(20)
        }

        assertNotNull(preview)
        assertEquals(PreviewActivity::class.java.name, preview!!.component!!.className)
        val thumb = File(preview.getStringExtra("save_thumb_path")!!)
        val original = File(preview.getStringExtra("save_original_path")!!)
        assertTrue(thumb.name.startsWith("thumb_qr_") && thumb.exists())
        assertTrue(original.name.startsWith("original_qr_") && original.exists())

        val saved = (stored.single() as BarcodeItem).details!!
        assertEquals(original.absolutePath, saved.qrOriginalPath)
        assertEquals("Menu", saved.textValue)
        val option = JSONObject(saved.qrOption!!)
        assertEquals(4, option.getJSONObject("shape").getInt("dark_pixel"))
        assertEquals("#1A86E0", option.getJSONObject("pattern_color").getJSONArray("color").getString(0))
    }
}
