package app.editor

import android.app.Application
import android.graphics.Bitmap
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.data.HistoryRepository
import com.privevel.support.model.barcode.BarcodeDetails
import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext

/**
 * ViewModel holding the repositories for QR codes and barcodes, and saving images to the gallery.
 *
 * @param application The application context, passed to the repositories.
 */
class ImageSaveViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Both repositories are built the same way and differ only in the int argument. The save
     * actions use repository for QR codes and scanRepository for barcodes.
     */
    val repository = HistoryRepository(application, 23)
    val scanRepository = HistoryRepository(application, 24)

    init {
        // Created but never kept.
        MutableLiveData<Any>()
    }

    /** The generated codes (BarcodeItem rows) and the scans (BarcodeDetails), newest first. */
    @JvmField
    val statusLiveData = MutableLiveData<List<Any>>()
    @JvmField
    val savedUriLiveData = MutableLiveData<List<Any>>()

    suspend fun loadGeneratedHistory() {
        statusLiveData.postValue(withContext(repository.dispatcher) { repository.getAll() })
    }

    suspend fun loadScannedHistory() {
        savedUriLiveData.postValue(withContext(scanRepository.dispatcher) { scanRepository.getAll() })
    }

    /** Deletes an entry, then reloads its list, so the view model holds the database's list. */
    suspend fun deleteGeneratedHistory(details: BarcodeDetails) {
        withContext(repository.dispatcher) { repository.delete(details) }
        loadGeneratedHistory()
    }

    suspend fun deleteScannedHistory(details: BarcodeDetails) {
        withContext(scanRepository.dispatcher) { scanRepository.delete(details) }
        loadScannedHistory()
    }

    companion object {
        /**
         * Saves a bitmap to the gallery, using [MediaStore] for Android Q and above,
         * and the public storage directory for older versions.
         *
         * @param activity The current activity.
         * @param bitmap The bitmap to be saved.
         * @param fileName The desired name for the saved file.
         * @return The Uri of the saved file, or null if the save operation failed.
         */
        @JvmStatic
        fun saveBitmapToGallery(activity: AppCompatActivity, bitmap: Bitmap, folderName: String, fileName: String, extensionId: Int): Uri? {
            // extensionId 1 gives PNG and any other value gives JPEG. The MIME type and the
            // compression format both follow this one value.
            val contentResolver = activity.contentResolver

            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            // Create new values for the MediaStore entry
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                // For folderName "QR" this gives "Pictures/QR". Only the Android Q and later
                // branch uses these values.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName)
                put(MediaStore.Images.Media.MIME_TYPE, if(extensionId == 1) "image/png" else "image/jpeg")
                put(MediaStore.Images.Media.WIDTH, bitmap.width)
                put(MediaStore.Images.Media.HEIGHT, bitmap.height)
            }

            // Determine the compression format
            val format = if (extensionId == 1) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

            try {
                // If openOutputStream returns null, compression is skipped and the URI is still
                // returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // For Android 10 (Q) and above, use MediaStore
                    val imageUri = contentResolver.insert(collection, contentValues)
                        ?: throw IOException("Unable to save image")
                    contentResolver.openOutputStream(imageUri).use { outputStream ->
                        if (outputStream != null) {
                            // Quality 100 affects JPEG only; PNG is lossless and ignores it.
                            if (!bitmap.compress(format, 100, outputStream)) {
                                throw IOException("Unable to save image")
                            }
                        }
                    }
                    return imageUri
                } else {
                    // For Android versions below Q, use the public directory
                    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$folderName/$fileName")
                    file.parentFile?.mkdirs()
                    contentResolver.openOutputStream(Uri.fromFile(file)).use { outputStream ->
                        if (outputStream != null) {
                            if (!bitmap.compress(format, 100, outputStream)) {
                                throw IOException("Unable to save image")
                            }
                        }
                    }
                    return Uri.fromFile(file)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
    }
}
