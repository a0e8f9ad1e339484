// Stand-in for CameraX's internal SurfaceProcessorNode input info of one camera (not CameraX).
package app.core

import android.graphics.Rect
import android.util.Size
import app.camera.CameraInternal

class CameraInputInfo(
    val resolution: Size,
    val cropRect: Rect,
    val camera: CameraInternal?,
    val rotationDegrees: Int,
    val mirroring: Boolean,
)
