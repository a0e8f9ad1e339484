/*
 * Serves the scanner screen as several callbacks in one class, with resultType choosing how
 * onActivityResult reads its argument. For a picked image Uri, it launches a square UCrop crop
 * into the cache directory through activity.permissionLauncher. For the crop's ActivityResult
 * (resultType 1), it runs ML Kit barcode scanning on the cropped file. As a CameraX analyzer, it
 * converts each live frame to an InputImage and scans it, handing results to a
 * BarcodeResultHandler and the frame to a completion callback on the main executor. It also shows
 * a toast when a scan fails and applies window insets to the screen's bars and viewfinder.
 */
package app.qrcode.handlers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.tasks.OnFailureListener
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.Task
import com.google.android.material.color.MaterialColors
import com.google.android.material.R.attr as AttrIds
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import app.resources.ResourceIds
import app.util.dpToPx
import app.util.getCacheDir
import app.util.getColorSecondary
import app.listeners.CallbackHandler
import app.listeners2.CallbackDispatcher
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity

/**
 * Callback implementations for screen handler interfaces.
 */
internal class ScanScreenCallbacks(
    private val activity: QrCodeScannerActivity,
    private val resultType: Int,
) : ImageAnalysis.Analyzer, ActivityResultCallback<Any?>, OnApplyWindowInsetsListener, OnFailureListener {

    /**
     * The cast of arg depends on resultType, so each instance must receive the matching result, an
     * ActivityResult for 1 and a nullable Uri otherwise; a mismatch throws ClassCastException.
     */
    override fun onActivityResult(arg: Any?) {
        when (resultType) {
            1 -> {
                val result = arg as ActivityResult
                // scan the cropped image only when cropping succeeded
                val data = result.data
                // A cancelled crop, or RESULT_OK without data, matches neither check and does
                // nothing.
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    // The cropped file's Uri, read from the result data. When it is null, the user
                    // gets a toast and nothing is scanned.
                    val croppedUri = UCrop.getOutput(data)

                    if (croppedUri != null) {
                        // The indicator is shown before scanning starts, and nothing in this
                        // method hides it again.
                        activity.binding.progress.visibility = View.VISIBLE

                        // This handler is built with 0, while analyze builds its own with 1 for
                        // camera frames.
                        val handler = BarcodeResultHandler(activity, 0)
                        val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build())
                        try {
                            // InputImage.fromFilePath throws IOException when the file cannot be
                            // read; otherwise success goes to a CallbackDispatcher around
                            // CallbackHandler(handler, 20) and failure to one around handler
                            // directly.
                            scanner.process(
                                InputImage.fromFilePath(
                                    activity.applicationContext,
                                    croppedUri,
                                ),
                            ).addOnSuccessListener(CallbackDispatcher(CallbackHandler(handler, 20), 7))
                                .addOnFailureListener(CallbackDispatcher(handler, 8))
                        } catch (e: IOException) {
                            Toast.makeText(
                                activity.applicationContext, ContextCompat.getString(
                                    activity.applicationContext,
                                    ResourceIds.something_went_wrong,
                                ), Toast.LENGTH_SHORT,
                            ).show()
                            // After a read error, the handler is still invoked, with null,
                            // following the toast.
                            handler(null)
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            activity, ResourceIds.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                // This check is separate from the RESULT_OK branch, so at most one of them matches.
                if (result.resultCode == UCrop.RESULT_ERROR) {
                    // An error result without data shows nothing; with data, UCrop's error message
                    // is shown as a long toast, or a generic message when no error is attached.
                    if (data != null) {
                        val error = UCrop.getError(data)
                        if (error != null) {
                            Toast.makeText(activity, error.message, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(activity, ResourceIds.toast_unexpected_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            else -> {
                // A null Uri, as when the picker is dismissed, and a null launcher both end the
                // call without cropping.
                val uri = arg as Uri?
                // crop the picked image before scanning it
                if (uri != null) {
                    // launch cropping activity.
                    val launcher = activity.permissionLauncher
                    if (launcher != null) {
                        val options = UCrop.Options()
                        options.setToolbarTitle(
                            ContextCompat.getString(
                                activity.applicationContext, ResourceIds.txt_title_scan_image,
                            ),
                        )
                        options.setToolbarWidgetColor(getColorSecondary(activity.binding.main))
                        options.setActiveControlsWidgetColor(
                            MaterialColors.getColor(
                                activity.binding.main,
                                AttrIds.colorOnPrimary,
                            ),
                        )
                        options.setRootViewBackgroundColor(
                            MaterialColors.getColor(
                                activity.binding.main,
                                AttrIds.colorSurface,
                            ),
                        )
                        options.setFreeStyleCropEnabled(true)
                        options.setHideBottomControls(true)

                        // Each crop writes to a new cache file named cropped_image_<current
                        // millis>.jpg, so earlier outputs are not overwritten.
                        val uCrop = UCrop.of(
                            uri,
                            Uri.fromFile(
                                File(
                                    getCacheDir(activity),
                                    "cropped_image_" + System.currentTimeMillis() + ".jpg",
                                ),
                            ),
                        )
                        // The crop starts at a 1:1 ratio, and UCrop scales the output so neither
                        // side exceeds 1080 pixels.
                        uCrop.withAspectRatio(1.0f, 1.0f)
                        uCrop.withMaxResultSize(1080, 1080)
                        uCrop.withOptions(options)
                        launcher.launch(uCrop.getIntent(activity))
                    }
                } else {
                }
            }
        }
    }

    override fun analyze(
        frame: ImageProxy,
    ) { // process this image for QR code scanning.
        // When the frame has no backing Image, the method returns without scanning or handing the
        // frame on.
        val image = frame.image
        if (image != null) {
            val rotationDegrees = frame.imageInfo.rotationDegrees
            val format = image.format
            val limit: Int
            val inputImage: InputImage
            var elapsedRealtime = SystemClock.elapsedRealtime()
            Preconditions.checkNotNull(image, "Please provide a valid image")
            // Any format other than JPEG or YUV_420_888 throws IllegalArgumentException here.
            Preconditions.checkArgument(
                format == ImageFormat.JPEG || format == ImageFormat.YUV_420_888,
                "Only JPEG and YUV_420_888 are supported now",
            )
            val planes = image.planes
            if (image.format == ImageFormat.JPEG) {
                // limit is the JPEG plane's byte count and is only passed on to zzmu.zza below.
                limit = image.planes[0].buffer.limit()
                Preconditions.checkArgument(image.format == ImageFormat.JPEG, "Only JPEG is supported now")
                if (planes == null || planes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val byteBuffer = planes[0].buffer
                // rewind resets the position, so the whole JPEG from byte 0 to the limit is copied
                // into bytes.
                byteBuffer.rewind()
                val capacity = byteBuffer.remaining()
                val bytes = ByteArray(capacity)
                byteBuffer[bytes]
                val decodeByteArray =
                    BitmapFactory.decodeByteArray(bytes, 0, capacity)
                val width = decodeByteArray.width
                val height = decodeByteArray.height
                val createBitmap: Bitmap
                // The rotation is baked into the bitmap, so fromBitmap gets 0 degrees; at 90
                // degrees, a 640x480 frame becomes a 480x640 bitmap.
                if (rotationDegrees == 0) {
                    createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(rotationDegrees.toFloat())
                    createBitmap = Bitmap.createBitmap(
                        decodeByteArray,
                        0,
                        0,
                        width,
                        height,
                        matrix,
                        true,
                    )
                }
                inputImage = InputImage.fromBitmap(createBitmap, 0)
            } else {
                // The YUV planes are rewound so each buffer is read from its start, and the
                // rotation is passed as metadata instead of being applied to the pixels.
                for (plane in planes) {
                    if (plane.buffer != null) {
                        plane.buffer.rewind()
                    }
                }
                inputImage = InputImage.fromMediaImage(image, rotationDegrees)
                // The YUV size is taken as 1.5 times the first plane: a 307200-byte plane gives
                // 460800.
                limit = image.planes[0].buffer.limit() * 3 / 2
            }
            zzmu.zza(
                zzms.zzb("vision-common"),
                format,
                5,
                elapsedRealtime,
                image.height,
                image.width,
                limit,
                rotationDegrees,
            )
            // scan the frame for barcodes
            val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build())
            // A new client and handler are created for every frame. Success goes to a
            // CallbackDispatcher around the handler, and failure goes to a new ScanScreenCallbacks
            // whose onFailure shows a toast. Completion runs on the main executor with a
            // CallbackDispatcher holding frame, since the frame is not closed in this method.
            val handler = BarcodeResultHandler(activity, 1)
            (scanner.process(inputImage) as Task<Any?>).addOnSuccessListener(CallbackDispatcher(handler, 9))
                .addOnFailureListener(ScanScreenCallbacks(activity, 4)).addOnCompleteListener(
                    ContextCompat.getMainExecutor(activity.applicationContext),
                    CallbackDispatcher(frame, 6),
                )
        }
    }

    /**
     * Used as the failure listener for live-frame scans, so a toast appears for each failed frame;
     * the duration 0 is Toast.LENGTH_SHORT.
     */
    override fun onFailure(e: Exception) {
        // show an error and log it
        Toast.makeText(
            activity, ContextCompat.getString(
                activity.applicationContext,
                ResourceIds.txt_error_failed_scan,
            ), 0,
        ).show()
        e.printStackTrace()
    }

    override fun onApplyWindowInsets(
        view: View, windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The left and right insets pad the root view, the top inset pads the top bar and offsets
        // the viewfinder, and the bottom inset is added to the margins below.
        val safeArea = windowInsets.getInsets(519)
        view.setPadding(
            safeArea.left, 0, safeArea.right, 0,
        )
        activity.binding.topBar.setPadding(0, safeArea.top, 0, 0)
        activity.binding.bottomBar.layoutParams = (activity.binding.bottomBar.layoutParams
            as ConstraintLayout.LayoutParams).apply {
            // The bar stays 24dp above the bottom inset.
            bottomMargin = safeArea.bottom + dpToPx(activity.applicationContext, 24.0f)
        }
        activity.binding.bottomSpacer.layoutParams = (activity.binding.bottomSpacer.layoutParams
            as ConstraintLayout.LayoutParams).apply {
            // The spacer gets the same bottom margin as the bar; with a 48px inset and 24dp
            // converting to 63px, both margins are 111px.
            bottomMargin = safeArea.bottom + dpToPx(activity.applicationContext, 24.0f)
        }
        activity.binding.viewfinder.layoutParams = (activity.binding.viewfinder.layoutParams
            as ConstraintLayout.LayoutParams).apply {
            // The viewfinder stays 125dp below the top inset.
            topMargin = safeArea.top + dpToPx(activity.applicationContext, 125.0f)
        }
        // Returning the insets unchanged leaves them unconsumed for child views.
        return windowInsets
    }
}
