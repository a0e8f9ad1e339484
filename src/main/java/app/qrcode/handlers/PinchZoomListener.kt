/*
 * Turns a pinch gesture into a camera zoom change by multiplying the current zoom ratio by the
 * gesture's scale factor. It then mirrors the new ratio onto the activity's zoom seek bar.
 */
package app.qrcode.handlers

import android.view.ScaleGestureDetector
import androidx.camera.core.ZoomState
import kotlin.math.roundToInt
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity

/**
 * Pinch to zoom listener.
 */
internal class PinchZoomListener(
    private val maxZoom: Double,
    private val activity: QrCodeScannerActivity,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {

        // The camera and its zoom state must already exist when gestures arrive, or the !!
        // operators throw.
        val ensureResumeState = activity.camera!!
        val red: ZoomState =
            ensureResumeState.cameraInfo.zoomState.value!!
        val primary = red.zoomRatio * detector.scaleFactor

        ensureResumeState.cameraControl.setZoomRatio(primary)

        // Progress maps ratio 1..maxZoom onto 0..100; with maxZoom 5 and a ratio of 3, (3 - 1) *
        // 100 / 4 gives 50, while ratios out of that range leave the bar unchanged.
        if (primary.toDouble() in 1.0..maxZoom) {
            activity.binding.zoomSeekBar.progress = primary.let {
                (it - 1.0f) * 100.0f / (maxZoom.toFloat() - 1.0f)
            }.roundToInt()
        }
        return true
    }
}
