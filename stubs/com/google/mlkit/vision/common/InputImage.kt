/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common); it is NOT ML Kit. It holds a
 * bitmap or a YUV_420_888 media image, from which the barcode scanner stand-in takes the luminance.
 */
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.media.Image
import android.net.Uri
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import java.io.IOException

class InputImage private constructor(
    private val bitmap: Bitmap?,
    val mediaImage: Image?,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    val format: Int,
) {
    /** The Y plane of a media image, else the bitmap's pixels. */
    internal fun luminance(): LuminanceSource {
        val image = mediaImage
        if (image != null) {
            val plane = image.planes[0]
            val buffer = plane.buffer.duplicate().apply { rewind() }
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            return PlanarYUVLuminanceSource(bytes, plane.rowStride, height, 0, 0, width, height, false)
        }
        val pixels = IntArray(width * height).also { bitmap!!.getPixels(it, 0, width, 0, 0, width, height) }
        return RGBLuminanceSource(width, height, pixels)
    }

    companion object {
        const val IMAGE_FORMAT_BITMAP = -1

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) =
            InputImage(bitmap, null, bitmap.width, bitmap.height, checkRotation(rotationDegrees), IMAGE_FORMAT_BITMAP)

        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            // Rejects JPEG media images, which ML Kit's fromMediaImage also accepts.
            require(image.format == ImageFormat.YUV_420_888) { "Only YUV_420_888 media images are supported" }
            return InputImage(null, image, image.width, image.height, checkRotation(rotationDegrees), image.format)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, imageUri: Uri): InputImage {
            // The file is decoded at full size with rotation 0, taking no EXIF orientation into
            // account.
            val bitmap = context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode an image from $imageUri")
            return fromBitmap(bitmap, 0)
        }

        private fun checkRotation(degrees: Int) = degrees.also {
            require(it == 0 || it == 90 || it == 180 || it == 270) { "Invalid rotation. Only 0, 90, 180, 270 are supported" }
        }
    }
}
