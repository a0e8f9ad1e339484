// Stand-ins for CameraX's internal DefaultSurfaceProcessor, its output target and its input
// release callback (not CameraX).
package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import java.util.concurrent.Executor

abstract class SingleInputProcessor : SurfaceTexture.OnFrameAvailableListener {
    @JvmField var inputCount = 0
    lateinit var renderer: Renderer
    lateinit var glExecutor: Executor
    lateinit var glHandler: Handler
    @JvmField val outputSurfaces = LinkedHashMap<OutputTarget, Surface>()

    abstract class Renderer {
        @JvmField var initialized = false
        @JvmField var glThread: Thread? = null
        @JvmField var textureId = 0

        abstract fun registerOutput(surface: Surface)
    }
}

interface OutputTarget {
    fun getSurface(executor: Executor, listener: callbacks.OutputCallback): Surface
}

class InputReleaseCallback(
    val processor: SingleInputProcessor,
    val request: common.RequestedSurface,
    val texture: SurfaceTexture,
    val surface: Surface,
)
