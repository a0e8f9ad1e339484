/*
 * Stand-in for CameraX (androidx.camera:camera-core) use cases and frames; it is NOT CameraX.
 * Preview and ImageAnalysis take the frames of the stand-in back camera (Camera.kt). A frame is an
 * ImageProxy whose image is a real android.media.Image in YUV_420_888, built from the bitmap.
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.util.Size
import android.view.Surface
import java.nio.ByteBuffer
import java.util.concurrent.Executor

abstract class UseCase {
    /** Set while the use case is bound. */
    internal var camera: BackCamera? = null
}

class Preview private constructor() : UseCase() {
    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    internal fun show(frame: Bitmap) {
        // A new SurfaceRequest comes with every frame here, whereas CameraX asks the
        // SurfaceProvider for a surface once and then streams frames into it.
        surfaceProvider?.onSurfaceRequested(SurfaceRequest(Size(frame.width, frame.height), frame))
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    class Builder {
        fun build() = Preview()
    }
}

/** A request to show the camera's output; here it carries the frame itself. */
class SurfaceRequest internal constructor(val resolution: Size, internal val frame: Bitmap)

/**
 * One frame at a time: the next comes after the open one is closed, which is what
 * STRATEGY_KEEP_ONLY_LATEST gives when frames come no faster than the analyzer.
 */
class ImageAnalysis private constructor(val backpressureStrategy: Int) : UseCase() {
    var targetRotation: Int = Surface.ROTATION_0
    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private var open = false

    internal val ready get() = analyzer != null && !open

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
        camera?.requestFrame()
    }

    internal fun analyze(frame: Bitmap) {
        val executor = executor ?: return
        val analyzer = analyzer ?: return
        if (open) return
        open = true
        // The sensor is upright in the display's natural orientation.
        val rotation = (360 - targetRotation * 90) % 360
        executor.execute {
            analyzer.analyze(CameraFrame(frame, rotation) {
                open = false
                camera?.requestFrame()
            })
        }
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        /**
         * The chosen strategy is kept but delivery ignores it, so every strategy waits for the
         * open frame to be closed.
         */
        private var strategy = STRATEGY_KEEP_ONLY_LATEST
        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }
        fun build() = ImageAnalysis(strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
    val width: Int
    val height: Int
    val format: Int
    override fun close()
}

private class CameraFrame(
    private val bitmap: Bitmap,
    override val rotationDegrees: Int,
    private val onClose: () -> Unit,
) : ImageProxy, ImageInfo {
    private var closed = false
    override val image: Image by lazy { YuvFrame(bitmap) }
    override val imageInfo: ImageInfo get() = this
    override val width get() = bitmap.width
    override val height get() = bitmap.height
    override val format get() = ImageFormat.YUV_420_888

    override fun close() {
        if (!closed) {
            closed = true
            onClose()
        }
    }
}

/** The bitmap as YUV_420_888 (BT.601): a full-size Y plane, quarter-size U and V planes. */
private class YuvFrame(private val bitmap: Bitmap) : Image() {
    private val planes: Array<Plane>

    init {
        val w = bitmap.width
        val h = bitmap.height
        val cw = (w + 1) / 2
        val argb = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val y = ByteArray(w * h)
        val u = ByteArray(cw * ((h + 1) / 2))
        val v = ByteArray(u.size)
        for (i in argb.indices) {
            val r = argb[i] shr 16 and 0xff
            val g = argb[i] shr 8 and 0xff
            val b = argb[i] and 0xff
            y[i] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).toByte()
            if (i / w % 2 == 0 && i % w % 2 == 0) {
                val c = i / w / 2 * cw + i % w / 2
                u[c] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).toByte()
                v[c] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).toByte()
            }
        }
        planes = arrayOf(YuvPlane(y, w), YuvPlane(u, cw), YuvPlane(v, cw))
    }

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = bitmap.width
    override fun getHeight() = bitmap.height
    /**
     * Always 0 here, whereas an Image from a camera carries its capture time.
     */
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes(): Array<Plane> = planes
    /**
     * This does nothing, so the planes stay readable after close, whereas a camera's Image frees
     * them and CameraX's ImageProxy.close also closes its image.
     */
    override fun close() {}
}

private class YuvPlane(bytes: ByteArray, private val rowStride: Int) : Image.Plane() {
    private val buffer = ByteBuffer.wrap(bytes)
    override fun getRowStride() = rowStride
    override fun getPixelStride() = 1
    override fun getBuffer(): ByteBuffer = buffer
}
