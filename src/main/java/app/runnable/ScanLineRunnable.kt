/*
 * Advances one frame of the laser by changing the ViewFinderOverlay's offset and paint, then
 * invalidates the view so the next draw shows the move.
 */
package app.runnable

import android.graphics.LinearGradient
import android.graphics.Shader
import qrcodescanner.qrcodegenerator.qrcodereader.scannerView.ViewFinderOverlay

/**
 * Animation step of the scanner overlay's laser (kind 5, the only kind constructed): moves the
 * scan line down by STEP pixels, back to the top once it passes scanHeight, paints it with the
 * overlay's gradient and redraws. The overlay posts it again after each draw while animating.
 */
class ScanLineRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val view = target as ViewFinderOverlay
        // Without a scan rectangle nothing changes and no redraw is requested.
        val rect = view.scanRect ?: return
        val next = view.scanLineOffset + STEP
        // For example, with scanHeight 300, offset 295 moves to 300, while 296 would reach 301 and
        // wraps to 0.
        view.scanLineOffset = if (next > view.scanHeight) 0f else next
        view.scanLinePaint.shader = LinearGradient(
            rect.left + 50f, 0f, rect.right - 50f, 0f,
            view.getColors(), view.getPositions(), Shader.TileMode.CLAMP,
        )
        view.invalidate()
    }

    companion object {
        const val STEP = 5f
    }
}
