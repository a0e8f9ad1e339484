/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning); it is NOT ML Kit,
 * whose decoder is Android-only native code. The scanner hands the decoding on to ZXing: a
 * MultiFormatReader over the image's luminance, trying harder and also the inverted image. It
 * finds at most one barcode per image; none gives an empty list. The task completes at once.
 */
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.common.HybridBinarizer
import java.io.Closeable

object BarcodeScanning {
    @JvmStatic
    fun getClient(): BarcodeScanner = getClient(BarcodeScannerOptions.Builder().build())

    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingBarcodeScanner(options)
}

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<List<Barcode>>
}

class BarcodeScannerOptions private constructor(internal val formats: Int) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) =
            apply { formats = moreFormats.fold(format) { all, next -> all or next } }

        fun build() = BarcodeScannerOptions(formats)
    }
}

private class ZxingBarcodeScanner(options: BarcodeScannerOptions) : BarcodeScanner {
    private val hints = mapOf(
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.ALSO_INVERTED to true,
        DecodeHintType.POSSIBLE_FORMATS to Barcode.FORMATS
            .filter { options.formats == Barcode.FORMAT_ALL_FORMATS || options.formats and it.first != 0 }
            .map { it.second },
    )

    override fun process(image: InputImage): Task<List<Barcode>> {
        val result = TaskCompletionSource<List<Barcode>>()
        try {
            // The image is decoded as stored: rotationDegrees is not applied, whereas ML Kit turns
            // the image upright before detecting.
            val bitmap = BinaryBitmap(HybridBinarizer(image.luminance()))
            result.setResult(listOf(Barcode(MultiFormatReader().decode(bitmap, hints))))
        } catch (e: NotFoundException) {
            result.setResult(emptyList())
        } catch (e: RuntimeException) {
            result.setException(e)
        }
        return result.task
    }

    /**
     * Nothing is freed, so the scanner keeps decoding after close, whereas ML Kit's closed scanner
     * fails further process calls.
     */
    override fun close() {}
}
