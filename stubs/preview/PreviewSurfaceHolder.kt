// Stand-in for CameraX PreviewView's internal SurfaceView implementation state (not CameraX).
package preview

abstract class PreviewSurfaceHolder {
    @JvmField var request: common.RequestedSurface? = null
    @JvmField var pendingResult: Any? = null
    @JvmField var surfaceHandle: AutoCloseable? = null
}
