// Stand-in for CameraX's SurfaceRequest (not CameraX): resolution, secondary (the request is for
// the secondary camera), addListener = addRequestCancellationListener, provide = provideSurface.
package common

import android.util.Size
import java.util.concurrent.Executor

abstract class RequestedSurface {
    abstract val resolution: Size
    abstract val secondary: Boolean

    abstract fun addListener(executor: Executor, listener: Any)

    abstract fun provide(surface: android.view.Surface, executor: Executor, resultListener: Any)
}
