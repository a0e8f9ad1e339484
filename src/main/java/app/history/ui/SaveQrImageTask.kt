/*
 * Saves a stored QR image as a JPEG in the shared Pictures folder, then hands it to the intent
 * built by createShareFileIntent. doInBackground decodes filePath, paints it over white and passes
 * it through scaleBitmap. It then writes the result through a MediaStore insert on Q and later, or
 * to a file Uri below Q, and returns a File for the written path or null. onPostExecute starts the
 * intent only for a non-null result. The fragment must still have its view and context while the
 * work runs.
 */
package app.history.ui

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.ContextCompat

import app.resources.ResourceIds
import app.util.JobHolder
import app.util.createShareFileIntent
import app.util.scaleBitmap

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SaveQrImageTask(
    private val fragment: HistoryFragment,
    private val filePath: String,
) : JobHolder(0) {
    override fun doInBackground(vararg params: Any?): File? {
        // A missing or unreadable image gives null, and then nothing is shared.
        val decodeFile = BitmapFactory.decodeFile(this.filePath) ?: return null
        // The name embeds the current local time as year, month and day, an underscore, then hour,
        // minute and second, so saves made in different seconds get different names.
        val outName = "QRCode_${SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())}.jpeg"
        // Requires the fragment's view to still exist; the binding is used only to reach a
        // Context.
        val binding = this.fragment.binding!!
        // The subfolder is the app name without spaces, so "My App" becomes "MyApp".
        val outputPath =
            ContextCompat.getString(binding.root.context, ResourceIds.app_name)
                .replace(" ", "")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val destDir = File(dir, outputPath)
        if (!destDir.exists()) {
            // The folder has to exist for the branch below Q, which writes to a path inside it
            // directly.
            destDir.mkdirs()
        }

        // create a new bitmap to draw on
        val newBitmap = Bitmap.createBitmap(
            decodeFile.width, decodeFile.height, Bitmap.Config.ARGB_8888
        )

        // draw the bitmap onto a white background
        val canvas = Canvas(newBitmap)
        // JPEG has no alpha channel, so painting white first keeps the transparent parts of the
        // image white instead of leaving them to the encoder.
        canvas.drawColor(Color.WHITE) // set background to white
        canvas.drawBitmap(decodeFile, 0f, 0f, null) // draw the original bitmap

        val scaledBitmap = scaleBitmap(newBitmap, 500)

        val context = this.fragment.context
        if (context != null) {
            val resolver = context.contentResolver
            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, outName)
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + outputPath
                )
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.WIDTH, scaledBitmap.width)
                put(MediaStore.Images.Media.HEIGHT, scaledBitmap.height)
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later the MediaStore places the file using RELATIVE_PATH. A null
                    // Uri or a failed compress becomes an IOException, which is caught below so
                    // the result is null.
                    val uri = resolver.insert(collection, values)
                        ?: throw IOException("Unable to create MediaStore entry")
                    resolver.openOutputStream(uri)?.use { outputStream ->
                        if (!scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                            throw IOException("Unable to save bitmap")
                        }
                    }
                } else {
                    val dir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                    // Below Q the same folder and name are opened as a file Uri.
                    resolver.openOutputStream(
                        Uri.fromFile(File(dir, "$outputPath/$outName"))
                    )?.use { outputStream ->
                        if (!scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                            throw IOException("Unable to save bitmap")
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            // The returned File is built from the Pictures folder, subfolder and name, not from
            // the inserted Uri.
            return File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "$outputPath/$outName"
            )
        }
        return null
    }

    override fun onPostExecute(result: Any?) {
        val file = result as File?
        if (file != null) {
            // Errors from starting the intent, such as no matching activity or a detached
            // fragment, are caught and printed.
            try {
                val requireActivity = this.fragment.requireActivity()
                this.fragment.startActivity(
                    createShareFileIntent(requireActivity, file, "image/*")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
