// Stand-ins for CameraX's internal DualSurfaceProcessor and its input release callback (not
// CameraX).
package dualinput

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import java.util.concurrent.Executor

abstract class DualInputProcessor : SurfaceTexture.OnFrameAvailableListener {
    @JvmField var inputCount = 0
    lateinit var renderer: Renderer
    lateinit var glExecutor: Executor
    lateinit var glHandler: Handler
    @JvmField var primaryTexture: SurfaceTexture? = null
    @JvmField var secondaryTexture: SurfaceTexture? = null
    @JvmField val outputSurfaces = LinkedHashMap<processing.OutputTarget, Surface>()

    abstract class Renderer {
        @JvmField var initialized = false
        @JvmField var glThread: Thread? = null
        @JvmField var primaryTextureId = 0
        @JvmField var secondaryTextureId = 0

        abstract fun registerOutput(surface: Surface)
    }
}

class DualInputReleaseCallback(val processor: DualInputProcessor, val texture: SurfaceTexture, val surface: Surface)
