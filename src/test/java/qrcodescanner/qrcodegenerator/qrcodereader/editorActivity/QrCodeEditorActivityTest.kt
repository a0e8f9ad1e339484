/*
 * Drives QrCodeEditorActivity's styling panels and checks their effect on three things: the drawn
 * code, the style fields restored from a saved entry, and the text shown with the code. pick()
 * opens a panel from its toolbar card and taps a row, and pixels() reads the shown bitmap
 * composited onto white. The first test compares counts of the chosen colour between square and
 * round dots, then decodes the picture with ZXing, so any style that breaks readability fails.
 * NATIVE graphics mode gives real drawing and pixel reads.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.editorActivity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds
import app.util.colorPalette
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import qrstyle.EyeShape
import qrstyle.ShapeSet

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeEditorActivityTest {
    private val payload = "https://example.com/editor"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the panel through its toolbar card and taps the row at position of one of its lists. */
    private fun pick(card: View, panel: View, listId: Int, position: Int) {
        card.performClick()
        val list = panel.findViewById<RecyclerView>(listId)
        // Rows far down the list are not laid out until scrolled to; idling binds them so that
        // findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun pixels(activity: QrCodeEditorActivity): IntArray {
        val bitmap = (activity.binding.imgQrCode.drawable as BitmapDrawable).bitmap
        // The background is transparent by default; the code is read on white.
        val onWhite = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(onWhite).apply { drawColor(Color.WHITE); drawBitmap(bitmap, 0f, 0f, null) }
        // The pixels come out as row-major ARGB with a stride equal to the width, the layout
        // RGBLuminanceSource expects below.
        return IntArray(bitmap.width * bitmap.height).also { onWhite.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
    }

    private fun open(details: BarcodeDetails): QrCodeEditorActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), QrCodeEditorActivity::class.java)
            .putExtra("qrcode_details", details)
        return Robolectric.buildActivity(QrCodeEditorActivity::class.java, intent).setup().get()
    }

    @Test
    fun chosenColourAndDotStyleReachTheDrawnCode() {
        val activity = open(BarcodeDetails(Format.QR_CODE, Type.TYPE_URL, null, payload))
        val binding = activity.binding
        // This is the colour the palette's eighth entry should paint, parsed from its hex string.
        val colour = Color.parseColor(colorPalette[7])

        pick(binding.btnColor, binding.layoutColor, ViewIds.rvPatternColor, 7)
        val squareDots = pixels(activity).count { it == colour }
        assertTrue(squareDots > 0)
        // No pure black left shows that the colour replaced the default rather than being drawn
        // beside it.
        assertEquals(0, pixels(activity).count { it == Color.BLACK })

        // Dot style 1 draws each dark module as a circle, so less of the code is dark.
        pick(binding.btnDots, binding.layoutDots, ViewIds.rvLogos, 1)
        assertEquals(1, activity.darkPixelStyle)
        val px = pixels(activity)
        // Circles cover less area than squares, so the coloured count must fall below 95% of the
        // square-dot count; for example, 10,000 square pixels allow at most 9,499.
        assertTrue(px.count { it == colour } < squareDots * 0.95)

        val side = (binding.imgQrCode.drawable as BitmapDrawable).bitmap.width
        // The height is recovered as p.size / side; decode throws when the code cannot be read,
        // which fails the test.
        val decode = { p: IntArray -> QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(side, p.size / side, p)))).text }
        assertEquals(payload, decode(px))

        // Reset brings back the black default code.
        binding.btnReset.performClick()
        assertEquals(0, activity.darkPixelStyle)
        val reset = pixels(activity)
        assertEquals(0, reset.count { it == colour })
        // A black count above 95% of the earlier coloured count shows that square dots came back
        // along with black.
        assertTrue(reset.count { it == Color.BLACK } > squareDots * 0.95)
        assertEquals(payload, decode(reset))
    }

    @Test
    fun reopeningASavedEntryRestoresItsStyle() {
        // Every colour slot in the stored JSON uses this same object with a single colour.
        val colour = "{\"type\":0,\"color\":[\"#6D61E4\"],\"gradient_position\":\"\"}"
        val option = "{\"error_level\":0,\"padding\":0.1,\"offset_x\":0.0,\"offset_y\":0.0,\"code_shape\":0," +
            "\"is_forth_eye\":false,\"shape\":{\"dark_pixel\":2,\"ball\":3,\"frame\":5}," +
            "\"background\":$colour,\"pattern_color\":$colour,\"frame_color\":$colour,\"ball_color\":$colour}"
        val activity = open(BarcodeDetails(Format.QR_CODE, Type.TYPE_URL, null, payload, qrOption = option))

        // dark_pixel, ball and frame in the shape object become darkPixelStyle, ballStyle and
        // frameStyle.
        assertEquals(2, activity.darkPixelStyle)
        assertEquals(3, activity.ballStyle)
        assertEquals(5, activity.frameStyle)
        // This is the first entry of the pattern_color list.
        assertEquals("#6D61E4", activity.patternColors[0])
        // The dot and ball styles do not land in the logo's padding and shape.
        assertEquals(ShapeSet.Default, activity.shapeStyle)
        assertEquals(EyeShape.Logo, activity.colorStyle)
    }

    @Test
    fun textPanelCloseKeepsTheTextAndDoneShowsTheNewOne() {
        val activity = open(BarcodeDetails(Format.QR_CODE, Type.TYPE_URL, null, payload, textValue = "Hello"))
        val panel = activity.binding.layoutText
        val editText = panel.findViewById<TextView>(ViewIds.editText)

        activity.binding.btnText.performClick()
        editText.text = "Bye"
        // Close drops the edit, so textValue keeps the value the entry was opened with.
        panel.findViewById<View>(ViewIds.btnClose).performClick()
        assertEquals("Hello", activity.textValue)

        activity.binding.btnText.performClick()
        // Reopening refills the field from textValue, not from the discarded edit.
        assertEquals("Hello", editText.text.toString())
        editText.text = "Bye"
        panel.findViewById<View>(ViewIds.btnDone).performClick()
        // Done commits the field to textValue and to the text view shown with the code.
        assertEquals("Bye", activity.textValue)
        assertEquals("Bye", activity.binding.textView.text.toString())
    }
}
