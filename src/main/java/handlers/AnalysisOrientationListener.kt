/*
 * Tracks device tilt and maps it onto CameraX rotation constants for the image analysis use case.
 */
package handlers

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import androidx.camera.core.ImageAnalysis

/**
 * Keeps the analysis' target rotation with the way the device is held, so that frames reach the
 * scanner upright.
 */
class AnalysisOrientationListener(
    context: Context,
    private val analysis: ImageAnalysis,
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        // Reported while the device lies flat; the last rotation then stays in place.
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        // Example: 90 degrees falls in 45 until 135, so the rotation is ROTATION_270; angles from
        // 315 up and below 45 give ROTATION_0.
        analysis.targetRotation = when (orientation) {
            in 45 until 135 -> Surface.ROTATION_270
            in 135 until 225 -> Surface.ROTATION_180
            in 225 until 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
    }
}
