/*
 * Runs as a JobHolder: doInBackground scales the preview image off the main thread and returns the
 * saved Uri or null, which onPostExecute turns into a toast. Whether uri is set, not the size
 * option, picks the gallery PNG or the PDF. The PDF is built in memory and copied out at the end.
 */
package app.qrcode.handlers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.R
import app.editor.ImageSaveViewModel
import app.resources.ResourceIds
import app.util.JobHolder
import app.util.scaleBitmap
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import qrcodescanner.qrcodegenerator.qrcodereader.activity.PreviewActivity

/**
 * Saves the preview's original image at the chosen size option: 0, 1 or 2 (500, 1000 or 1500 px)
 * as a PNG in Pictures/<app name> through MediaStore; 3, the PDF option, as a one-page PDF of the
 * 1000 px image written to [uri], the document the user picked.
 */
class ImageSaveTask(
    private val activity: PreviewActivity,
    private val size: Int,
    private val uri: Uri?,
) : JobHolder(0) {

    override fun doInBackground(vararg params: Any?): Uri? {
        // A missing or unreadable file yields null, which is reported as a failure.
        val original = BitmapFactory.decodeFile(activity.originalPath) ?: return null
        // Options 1, 3 and any other value get 1000 px; 0 gives 500 and 2 gives 1500.
        val bitmap = scaleBitmap(original, if (size == 0) 500 else if (size == 2) 1500 else 1000)
        if (uri == null) {
            val folderName = ContextCompat.getString(activity, ResourceIds.app_name).replace(" ", "")
            return ImageSaveViewModel.saveBitmapToGallery(
                activity, bitmap, folderName, "QRCode_${System.currentTimeMillis()}.png", 1
            )
        }
        try {
            // A null stream, or an IOException while opening or writing, ends as null and the
            // failure toast.
            val out = activity.contentResolver.openOutputStream(uri) ?: return null
            out.use { writePdf(bitmap, it) }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return uri
    }

    override fun onPostExecute(result: Any?) {
        val message = if (result != null) R.string.preview_saved else ResourceIds.something_went_wrong
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Writes a PDF of one page the size of the image, which is drawn on white and embedded as a
     * JPEG (DCTDecode) image object.
     */
    private fun writePdf(bitmap: Bitmap, out: OutputStream) {
        // Drawing onto white flattens any transparency, which JPEG cannot hold.
        val page = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(page).apply {
            drawColor(Color.WHITE)
            drawBitmap(bitmap, 0f, 0f, null)
        }
        val jpeg = ByteArrayOutputStream().also { page.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
        val w = page.width
        val h = page.height
        // Scales the unit image square to w by h at the origin; for example, a 1000 px image fills
        // a 1000 by 1000 point page.
        val content = "q $w 0 0 $h 0 0 cm /Im0 Do Q".toByteArray()
        val pdf = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        // Objects are numbered from 1 in call order, with each offset recorded first, so the calls
        // below must keep this order to match the 2 to 5 0 R references.
        fun obj(dictionary: String, stream: ByteArray? = null) {
            offsets.add(pdf.size())
            pdf.write("${offsets.size} 0 obj\n$dictionary\n".toByteArray())
            if (stream != null) {
                pdf.write("stream\n".toByteArray())
                pdf.write(stream)
                pdf.write("\nendstream\n".toByteArray())
            }
            pdf.write("endobj\n".toByteArray())
        }
        pdf.write("%PDF-1.4\n".toByteArray())
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [3 0 R] /Count 1 >>")
        obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>")
        obj("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>", jpeg)
        obj("<< /Length ${content.size} >>", content)
        val xref = pdf.size()
        // Entry 0 is the free list head, so five objects give a table header of 0 6 and a trailer
        // Size of 6.
        val trailer = StringBuilder("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        // Each entry is 20 bytes, as the xref format requires; Locale.ROOT keeps the digits ASCII
        // under any device locale.
        offsets.forEach { trailer.append(String.format(Locale.ROOT, "%010d 00000 n \n", it)) }
        trailer.append("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        pdf.write(trailer.toString().toByteArray())
        pdf.writeTo(out)
    }
}
