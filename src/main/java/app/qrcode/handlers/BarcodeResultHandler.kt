/*
 * Turns a scan result into a list of barcodes and passes it to QrCodeScannerActivity, with extra
 * screen feedback only in kind 0.
 */
package app.qrcode.handlers

import android.view.View
import app.resources.ResourceIds
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.common.Barcode
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity

/**
 * Hands a scan's barcodes to the scanner screen; null stands for a failed scan and counts as none
 * found. Kind 1 serves the camera frames. Kind 0 serves a gallery image: it also hides the
 * progress bar and says so when the image holds no code.
 */
class BarcodeResultHandler(
    private val activity: QrCodeScannerActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // The unchecked cast expects a list of ML Kit Barcode objects or null; a value that is not
        // a list would throw here.
        @Suppress("UNCHECKED_CAST")
        val barcodes = (o as List<Barcode>?).orEmpty()
        if (kind == 0) {
            activity.binding.progress.visibility = View.GONE
            if (barcodes.isEmpty()) {
                Snackbar.make(activity.binding.main, ResourceIds.barcode_not_found, Snackbar.LENGTH_SHORT).show()
            }
        }
        // Reached for both kinds, even with an empty list, after any kind 0 updates.
        activity.handleScanResult(barcodes)
    }
}
