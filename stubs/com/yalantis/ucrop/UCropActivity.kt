/*
 * Stand-in for uCrop's crop screen (com.yalantis:ucrop, not served); it is NOT uCrop. It crops as
 * soon as it is created and finishes with the result (see UCrop.kt).
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

class UCropActivity : Activity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
            val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
            require(source != null && output != null) { "Both input and output Uri must be specified" }
            val image = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode an image from $source")
            val cropped = crop(image)
            val format = if (output.toString().endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // A file Uri is written directly, as ContentResolver reads one.
            val stream = if (output.scheme == ContentResolver.SCHEME_FILE) FileOutputStream(output.path!!) else contentResolver.openOutputStream(output)
            (stream ?: throw IOException("Cannot write $output"))
                .use { cropped.compress(format, 90, it) }
            // Only the output Uri is returned, while uCrop's result also carries the crop's aspect
            // ratio, size and offset.
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    /** The centre at the aspect ratio (whole image when none is set), then scaled into the maximum size. */
    private fun crop(image: Bitmap): Bitmap {
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var width = image.width
        var height = image.height
        if (ratioX > 0f && ratioY > 0f) {
            // The crop is always centred, where uCrop lets the user move and zoom: a 4000x3000
            // image at 1:1 keeps width 3000 at x offset (4000 - 3000) / 2 = 500.
            if (width * ratioY > height * ratioX) width = (height * ratioX / ratioY).roundToInt().coerceAtLeast(1)
            else height = (width * ratioY / ratioX).roundToInt().coerceAtLeast(1)
        }
        val cropped = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
        val maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        if (maxWidth <= 0 || maxHeight <= 0 || (width <= maxWidth && height <= maxHeight)) return cropped
        val scale = minOf(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
        return Bitmap.createScaledBitmap(cropped, (width * scale).roundToInt().coerceAtLeast(1),
            (height * scale).roundToInt().coerceAtLeast(1), true)
    }
}
