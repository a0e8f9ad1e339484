/*
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view); it is NOT CameraX. A layout
 * view that shows the stand-in camera's frames, centre-cropped to fill it.
 */
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Frames show as bitmaps in an ImageView, whereas CameraX uses a SurfaceView or TextureView.
     */
    private val frameView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(frameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val surfaceProvider = Preview.SurfaceProvider { request -> frameView.setImageBitmap(request.frame) }
}
