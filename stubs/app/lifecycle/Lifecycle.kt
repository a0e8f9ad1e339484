// Stand-ins for CameraX's internal LifecycleCamera, its repository key, and the lifecycle
// observer the repository registers per owner (not CameraX).
package app.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.usecase.UseCaseAdapter

class LifecycleCamera(val owner: LifecycleOwner, val useCaseAdapter: UseCaseAdapter) {
    @JvmField val lock = Any()

    /**
     * All three throw here, unlike CameraX's working LifecycleCamera methods.
     */
    fun getUseCases(): List<*> = throw UnsupportedOperationException("stand-in")

    fun suspendCamera(): Unit = throw UnsupportedOperationException("stand-in")

    fun resumeCamera(): Unit = throw UnsupportedOperationException("stand-in")
}

data class CameraKey(val owner: LifecycleOwner, val cameraId: Any?)

class CameraRepositoryObserver(val owner: LifecycleOwner, val repository: Any) : LifecycleObserver
