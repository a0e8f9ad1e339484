/*
 * Adapts Glide's request callbacks to one function that takes the loaded image or null, and tells
 * Glide the result is handled in both cases.
 */
package editor

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hands the loaded image (null when loading failed) to [onLoaded], which draws the code (over the
 * image) into the target itself; Glide then leaves the target alone.
 */
class GlideListener(private val onLoaded: (Drawable?) -> Unit) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onLoaded(null)
        // Returning true marks the failure as handled, so Glide does not put its error drawable on
        // the target.
        return true
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        onLoaded(resource)
        return true
    }
}
