/*
 * Passes each PixelCopy completion code, with the stored target and handler, into one static call.
 */
package app.capture

import android.view.PixelCopy
import com.inmobi.media.S9

class PixelCopyListener(
    @JvmField val target: Any,
    @JvmField val handler: S9
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        S9.a(target, handler, result)
    }
}
