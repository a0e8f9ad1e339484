// Stand-in for customview's ViewDragHelper.Callback as Material's obfuscated copy declares it (not
// customview): the same callbacks with their arguments in another order. It extends the real
// callback and hands the real ViewDragHelper's calls on to them.
package app.widget

import android.view.View
import androidx.customview.widget.ViewDragHelper

abstract class DragCallback : ViewDragHelper.Callback() {

    abstract fun tryCaptureView(pointerId: Int, view: View): Boolean

    open fun clampViewPositionHorizontal(left: Int, view: View): Int = 0

    open fun clampViewPositionVertical(top: Int, view: View): Int = 0

    open fun onViewCaptured(pointerId: Int, view: View) {}

    open fun onViewPositionChanged(view: View, left: Int, top: Int) {}

    override fun tryCaptureView(child: View, pointerId: Int): Boolean = tryCaptureView(pointerId, child)

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
        clampViewPositionHorizontal(left, child)

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
        clampViewPositionVertical(top, child)

    override fun onViewCaptured(capturedChild: View, activePointerId: Int) =
        onViewCaptured(activePointerId, capturedChild)

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) =
        onViewPositionChanged(changedView, left, top)
}
