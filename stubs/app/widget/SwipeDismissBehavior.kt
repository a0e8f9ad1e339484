// Stand-in for Material's SwipeDismissBehavior internals under their obfuscated names (not
// material): the fields and canSwipeDismissView (w) that app.swipe.SwipeDismissDragCallback reads,
// and its ViewDragHelper (a), whose o is settleCapturedViewAt.
package app.widget

import android.view.View
import androidx.customview.widget.ViewDragHelper
import app.state.MultiListener

open class SwipeDismissBehavior {
    @JvmField var a: DragHelper? = null

    /** The dismiss listener. */
    @JvmField var b: MultiListener? = null

    /** True while the parent is asked to stop intercepting touches. */
    @JvmField var d = false

    /** Swipe direction: 0 start to end, 1 end to start, 2 either way. */
    @JvmField var e = 2

    /** Alpha fade start and end distances, as fractions of the view's width. */
    @JvmField var f = 0f
    @JvmField var g = 0.5f

    open fun w(view: View): Boolean = true
}

class DragHelper(@JvmField val helper: ViewDragHelper) {
    fun o(left: Int, top: Int): Boolean = helper.settleCapturedViewAt(left, top)
}
