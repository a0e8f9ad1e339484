// Stand-ins for CameraX's internal DualSurfaceProcessorNode and its pair of output configs (not
// CameraX).
package app.processor

import android.graphics.Rect

abstract class DualSurfaceProcessor

class OutConfigPair(val primary: OutConfig, val secondary: OutConfig) {
    class OutConfig(val cropRect: Rect, val rotationDegrees: Int, val mirroring: Boolean, val format: Int)
}
