/*
 * Performs one scanner start-up step on the activity, chosen by kind.
 */
package handlers

import android.graphics.RectF
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity

/**
 * The scanner's start-up steps. Kind 0 runs when the camera provider is ready: it keeps the
 * provider and binds the camera. Kind 1 runs once the views are laid out: the overlay frames the
 * view-finder square, in the overlay's own coordinates.
 */
class ScannerTask(private val activity: QrCodeScannerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // get() throws if the provider future failed. The provider is stored before
                // startCamera runs.
                activity.cameraManager = activity.cameraFuture!!.get()
                activity.startCamera()
            }
            else -> {
                val overlay = activity.binding.viewFinder
                val square = activity.binding.viewfinder
                // Subtracting the overlay's left and top converts the square's edges to overlay
                // coordinates: a square left of 120 with an overlay left of 20 gives 100.
                overlay.scanRect = RectF(
                    (square.left - overlay.left).toFloat(), (square.top - overlay.top).toFloat(),
                    (square.right - overlay.left).toFloat(), (square.bottom - overlay.top).toFloat(),
                )
                // Redraws the overlay so the new rectangle shows.
                overlay.invalidate()
            }
        }
    }
}
