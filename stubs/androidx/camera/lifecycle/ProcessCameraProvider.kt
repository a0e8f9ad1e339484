/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle); it is NOT
 * CameraX. It offers the device's one back camera, whose frames come from the image file named by
 * the system property `camera.image` (see androidx/camera/core/Camera.kt).
 */
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.BackCamera
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

/**
 * Each getInstance call builds a new provider with its own camera, whereas CameraX gives one
 * provider to the whole process.
 */
class ProcessCameraProvider private constructor() {
    private val backCamera = BackCamera()

    val availableCameraInfos: List<CameraInfo> get() = listOf(backCamera.cameraInfo)

    fun bindToLifecycle(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        vararg useCases: UseCase,
    ): Camera {
        val facing = cameraSelector.lensFacing
        require(facing == null || facing == CameraSelector.LENS_FACING_BACK) { "No available camera can be found" }
        backCamera.bind(lifecycleOwner, useCases.toList())
        return backCamera
    }

    fun unbindAll() = backCamera.unbind(backCamera.useCases.toList())

    companion object {
        /** A provider per call, so that no camera state outlives its screen (or a test). */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { completer ->
                completer.set(ProcessCameraProvider())
                "ProcessCameraProvider.getInstance"
            }
    }
}
