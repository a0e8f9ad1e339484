// Stand-ins for CameraX internals (not CameraX): the SurfaceRequest a provider answers
// (SurfaceRequestData: resolution, attachSurface = provideSurface), the provider
// (SurfaceRequestHandler: setupSurface = onSurfaceRequested), and CameraXExecutors'
// direct executor, here under the name BillingUpdateListener.
package core

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

interface SurfaceRequestData {
    val resolution: Size

    fun attachSurface(surface: Surface, executor: Executor, resultListener: app.adapters.SurfaceReleaseCallback)
}

interface SurfaceRequestHandler {
    fun setupSurface(request: SurfaceRequestData)
}

object BillingUpdateListener {
    @JvmStatic
    fun executor(): Executor = Executor { it.run() }
}
