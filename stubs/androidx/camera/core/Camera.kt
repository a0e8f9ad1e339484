/*
 * Stand-in for CameraX (androidx.camera:camera-core); it is NOT CameraX. The camera is a device,
 * so this file models the one back camera the app binds:
 *
 *   Frames come from the image file named by the system property `camera.image`
 *   (e.g. System.setProperty("camera.image", "/path/to/qr.png")). While the camera is bound to a
 *   started lifecycle, a bound ImageAnalysis with an analyzer gets one frame every
 *   FRAME_INTERVAL_MS of main-looper time, each after the previous frame was closed: the file's
 *   image, cropped and scaled by the zoom ratio, as a YUV_420_888 media image. With the property
 *   unset or the file unreadable, no frame is delivered. A bound Preview shows each frame delivered.
 *
 * Decoding the file needs real pixels, i.e. Robolectric's native graphics
 * (@GraphicsMode(GraphicsMode.Mode.NATIVE)). Frames keep coming while nothing closes the chain, so
 * drive the looper with idle()/idleFor(), not runToEndOfTasks().
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

/** A camera bound to a lifecycle: its controls and its state. */
interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}

interface CameraControl {
    fun setZoomRatio(ratio: Float): ListenableFuture<Void?>
    fun setLinearZoom(linearZoom: Float): ListenableFuture<Void?>
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>
}

interface CameraInfo {
    val zoomState: LiveData<ZoomState>
    val torchState: LiveData<Int>
    fun hasFlashUnit(): Boolean
}

interface ZoomState {
    val zoomRatio: Float
    val maxZoomRatio: Float
    val minZoomRatio: Float
    val linearZoom: Float
}

object TorchState {
    const val OFF = 0
    const val ON = 1
}

class CameraSelector private constructor(internal val lensFacing: Int?) {
    class Builder {
        private var lensFacing: Int? = null
        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }
        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}

/** The device's one back camera (see the top of this file). */
internal class BackCamera : Camera, CameraControl, CameraInfo {
    override val cameraControl: CameraControl get() = this
    override val cameraInfo: CameraInfo get() = this
    override val zoomState = MutableLiveData<ZoomState>(Zoom(MIN_ZOOM))
    override val torchState = MutableLiveData(TorchState.OFF)
    /**
     * Always true in this stub, whereas CameraX reports whether the bound camera really has a
     * flash unit.
     */
    override fun hasFlashUnit() = true

    val useCases = mutableListOf<UseCase>()
    private var owner: LifecycleOwner? = null
    private var running = false
    private var scheduled = false
    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { scheduled = false; deliver() }
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> { running = true; requestFrame() }
            Lifecycle.Event.ON_STOP -> running = false
            Lifecycle.Event.ON_DESTROY -> unbind(useCases.toList())
            else -> {}
        }
    }

    /** Adding the observer to a lifecycle that is already started replays ON_START at once. */
    fun bind(owner: LifecycleOwner, cases: List<UseCase>) {
        check(this.owner == null || this.owner === owner) { "The camera is bound to another lifecycle" }
        cases.filter { it !in useCases }.forEach { useCases += it; it.camera = this }
        if (this.owner == null) {
            this.owner = owner
            owner.lifecycle.addObserver(observer)
        }
        requestFrame()
    }

    fun unbind(cases: List<UseCase>) {
        cases.forEach { if (useCases.remove(it)) it.camera = null }
        if (useCases.isEmpty()) {
            owner?.lifecycle?.removeObserver(observer)
            owner = null
            running = false
            scheduled = false
            handler.removeCallbacks(tick)
        }
    }

    /** Schedules the next frame when an analyzer is waiting for one. */
    fun requestFrame() {
        if (running && !scheduled && useCases.any { it is ImageAnalysis && it.ready }) {
            scheduled = true
            handler.postDelayed(tick, FRAME_INTERVAL_MS)
        }
    }

    private fun deliver() {
        val path = System.getProperty(IMAGE_PROPERTY)
        if (!running || path.isNullOrEmpty()) return
        val bitmap = runCatching { File(path).inputStream().use { BitmapFactory.decodeStream(it) } }.getOrNull() ?: return
        val frame = zoomed(bitmap)
        for (useCase in useCases.toList()) {
            when (useCase) {
                is Preview -> useCase.show(frame)
                is ImageAnalysis -> useCase.analyze(frame)
            }
        }
    }

    /** Digital zoom: the centre 1/ratio of the image, scaled back to the full size. */
    private fun zoomed(bitmap: Bitmap): Bitmap {
        val ratio = zoomState.value!!.zoomRatio
        if (ratio <= 1f) return bitmap
        val w = (bitmap.width / ratio).toInt().coerceAtLeast(1)
        val h = (bitmap.height / ratio).toInt().coerceAtLeast(1)
        val crop = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
        return Bitmap.createScaledBitmap(crop, bitmap.width, bitmap.height, true)
    }

    /**
     * Here zoom and torch change even while the camera is stopped or unbound, whereas CameraX
     * fails these futures with OperationCanceledException when the camera is not active. The new
     * states are set straight on LiveData, which takes them only on the main thread, whereas
     * CameraX's controls may be called from any thread.
     */
    override fun setZoomRatio(ratio: Float) = change {
        require(ratio in MIN_ZOOM..MAX_ZOOM) { "Requested zoomRatio $ratio is not within valid range [$MIN_ZOOM, $MAX_ZOOM]" }
        zoomState.value = Zoom(ratio)
    }

    /** Linear in the width of the visible field, from the minimum to the maximum ratio. */
    override fun setLinearZoom(linearZoom: Float) = change {
        require(linearZoom in 0f..1f) { "Requested linearZoom $linearZoom is not within valid range [0, 1]" }
        zoomState.value = Zoom(1f / (1f / MIN_ZOOM - linearZoom * (1f / MIN_ZOOM - 1f / MAX_ZOOM)))
    }

    override fun enableTorch(torch: Boolean) = change {
        torchState.value = if (torch) TorchState.ON else TorchState.OFF
    }

    private fun change(block: () -> Unit): ListenableFuture<Void?> =
        CallbackToFutureAdapter.getFuture { completer ->
            try {
                block()
                completer.set(null)
            } catch (e: IllegalArgumentException) {
                completer.setException(e)
            }
            "BackCamera control"
        }

    private class Zoom(override val zoomRatio: Float) : ZoomState {
        override val maxZoomRatio get() = MAX_ZOOM
        override val minZoomRatio get() = MIN_ZOOM
        override val linearZoom get() = (1f / MIN_ZOOM - 1f / zoomRatio) / (1f / MIN_ZOOM - 1f / MAX_ZOOM)
    }

    companion object {
        const val IMAGE_PROPERTY = "camera.image"
        const val FRAME_INTERVAL_MS = 33L
        const val MIN_ZOOM = 1f
        /**
         * This range is fixed here, whereas CameraX reads it from the device camera.
         */
        const val MAX_ZOOM = 8f
    }
}
