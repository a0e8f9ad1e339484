/*
 * Handles the scanner screen's three buttons by kind, reading the launcher and camera that the
 * activity holds; while either is still null, its button does nothing.
 */
package app.qrcode.handlers

import android.view.View
import androidx.camera.core.TorchState
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity

/**
 * The scanner's buttons: 0 the toolbar's back, 1 the gallery (the lens stays the back camera, so
 * this button picks an image to scan instead), 2 the torch, which it switches and marks on the
 * button as selected.
 */
class ScannerClickListener(
    private val activity: QrCodeScannerActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.galleryLauncher?.launch("image/*")
            else -> {
                // Nothing to switch before the camera is bound.
                val camera = activity.camera ?: return
                // A null torch state counts as off, so the first tap turns the torch on; the
                // button follows the requested state.
                val on = camera.cameraInfo.torchState.value != TorchState.ON
                camera.cameraControl.enableTorch(on)
                activity.binding.btnFlash.isSelected = on
            }
        }
    }
}
