/*
 * Routes a view's touch events to a detector chosen by kind.
 */
package gestures

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Feeds a view's touches to a gesture detector. Kind 2 (the scanner's preview) feeds a
 * ScaleGestureDetector, for pinch to zoom.
 */
class GestureTouchListener(private val detector: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (kind) {
        // Returns the detector's result; other kinds return false, which leaves the touch to the
        // view.
        2 -> (detector as ScaleGestureDetector).onTouchEvent(event)
        else -> false
    }
}
