// Stand-ins for CameraX's internal SurfaceEdge (with its SettableSurface) and the transform that
// turns its surface into a SurfaceOutput (not CameraX).
package app.processing

import app.camera.StreamSpec
import app.core.CameraInputInfo
import com.google.common.util.concurrent.ListenableFuture

abstract class SurfaceEdge {
    lateinit var streamSpec: StreamSpec
    @JvmField var hasCameraTransform = false
    @JvmField var consumerLinked = false
    lateinit var settableSurface: SettableSurface

    abstract fun checkNotClosed()

    interface SettableSurface {
        fun getSurfaceFuture(): ListenableFuture<*>
    }
}

class SurfaceOutputTransform(
    val edge: SurfaceEdge,
    val surface: SurfaceEdge.SettableSurface,
    val format: Int,
    val primary: CameraInputInfo,
    val secondary: CameraInputInfo,
)
