/*
 * Exercises PreviewActivity's save button for a picture size and for the PDF option, and checks
 * what lands in the media store or in a picked document. start() writes a 300 px black PNG to
 * filesDir and passes the same path as both the thumbnail and the original. NATIVE graphics mode
 * gives real bitmap encoding and decoding, so the written bytes can be decoded and measured. The
 * save finishes asynchronously, so each test waits in awaitSaved, which also fails the test if the
 * toast is not the saved message.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewActivityTest {
    private fun start(): PreviewActivity {
        val app = RuntimeEnvironment.getApplication()
        val image = File(app.filesDir, "original_qr.png")
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, PreviewActivity::class.java)
            .putExtra("save_thumb_path", image.path)
            .putExtra("save_original_path", image.path)
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until the save task has shown its toast. */
    private fun awaitSaved(activity: PreviewActivity) {
        // This allows at most 300 rounds with 10 ms sleeps, about three seconds plus idling,
        // before fail() reports a stuck save.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) {
                assertEquals(activity.getString(R.string.preview_saved), ShadowToast.getTextOfLatestToast())
                return
            }
            Thread.sleep(10)
        }
        fail("the save did not finish")
    }

    @Test
    fun savesTheChosenSizeToTheGallery() {
        val activity = start()
        val resolver = shadowOf(activity.contentResolver)
        val gallery = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val written = ByteArrayOutputStream()
        // The shadow resolver numbers inserts from this value, so the gallery insert comes back as
        // .../1, the URI whose output stream is registered below.
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(Uri.parse("$gallery/1"), written)

        // This is the third size option; its output is decoded below as 1500 px wide.
        activity.binding.sizeOptionsLayout.getChildAt(2).performClick()
        activity.binding.btnPrimary.performClick()
        awaitSaved(activity)

        // single() also proves that exactly one gallery row was inserted.
        val values = resolver.insertStatements.single().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertTrue(values.getAsString(MediaStore.Images.Media.RELATIVE_PATH).startsWith("Pictures/"))
        assertEquals(1500, BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).width)
    }

    @Test
    fun pdfOptionWritesAOnePagePdfToThePickedDocument() {
        val activity = start()
        val picked = Uri.parse("content://documents/qr.pdf")
        val written = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(picked, written)

        activity.binding.sizeOptionsLayout.getChildAt(3).performClick()
        activity.binding.btnPrimary.performClick()
        // The PDF option asks for a destination through ACTION_CREATE_DOCUMENT and writes nothing
        // until the picked URI comes back.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        awaitSaved(activity)

        val pdf = written.toByteArray()
        // ISO-8859-1 maps each byte to one char, so char indices in text equal byte offsets in
        // pdf.
        val text = String(pdf, Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF-") && text.endsWith("%%EOF\n"))
        assertEquals(1, Regex("/Type /Page\\b").findAll(text).count())
        // Every cross-reference entry points at its object.
        val xref = text.substringAfterLast("startxref\n").substringBefore("\n").toInt()
        // After the startxref offset come the xref keyword, the subsection header and the free
        // entry for object 0, hence drop(3). Each in-use entry starts with a ten-digit byte offset
        // where "i + 1 0 obj" must begin.
        text.substring(xref).lines().drop(3).takeWhile { it.endsWith(" n ") }.forEachIndexed { i, entry ->
            assertTrue(text.startsWith("${i + 1} 0 obj", entry.take(10).toInt()))
        }
        // The page's image is the 1000 px picture, stored as JPEG.
        val stream = text.indexOf("stream\n", text.indexOf("/Subtype /Image")) + "stream\n".length
        assertEquals(1000, BitmapFactory.decodeByteArray(pdf, stream, pdf.size - stream).width)
    }
}
