/*
 * Sets the camera zoom ratio from the zoom seek bar, mapping progress 0..100 linearly onto
 * 1..maxZoom.
 */
package app.qrcode.handlers

import android.widget.SeekBar
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity

/**
 * Maps the zoom seek bar progress to the camera zoom ratio.
 */
class ScaleSeekBarListener(
    private val maxZoom: Double, private val activity: QrCodeScannerActivity,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean,
    ) {
        val scale = maxZoom.toFloat()
        // With maxZoom 5, progress 50 gives 1 + 50 * 4 / 100 = 3.0, the inverse of the pinch
        // listener's mapping; fromUser is ignored, so programmatic progress changes also set the
        // zoom.
        val zoom = 1.0f + (progress * (scale - 1) / 100.0f)
        activity.camera!!.cameraControl.setZoomRatio(zoom)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
