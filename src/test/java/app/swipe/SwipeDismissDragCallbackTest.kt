/*
 * Drives SwipeDismissDragCallback with a real ViewDragHelper over a 300 by 100 child of a
 * FrameLayout. The behavior's one-letter fields are set directly, and the listener records the
 * event it receives. Synthetic touches one second apart move the view. The test checks that its
 * left edge stays in 0..300, that alpha fades with distance, and that a slow release past half the
 * width settles at 300, hides the view and reports event 0.
 */
package app.swipe

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import app.state.MultiListener
import app.widget.DragHelper
import app.widget.SwipeDismissBehavior
import app.widget.ViewCounter
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwipeDismissDragCallbackTest {

    @Test
    fun dragIsClampedToSwipeDirectionAndPastHalfWidthDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val view = View(activity)
        parent.addView(view, FrameLayout.LayoutParams(300, 100))
        activity.setContentView(parent)
        shadowOf(Looper.getMainLooper()).idle()
        // Starts at -1 so a reported 0 can be told apart from no report.
        var dismissEvent = -1
        val behavior = SwipeDismissBehavior()
        behavior.e = 0
        behavior.b = MultiListener(object : ViewCounter(Any()) {
            override fun onInsets(event: Int) {
                dismissEvent = event
            }
        }, 0)
        val callback = SwipeDismissDragCallback(behavior)
        val helper = ViewDragHelper.create(parent, callback)
        behavior.a = DragHelper(helper)
        // Event times one second apart keep the tracked velocity low, so the release is decided by
        // position rather than by a fling.
        var time = 0L
        fun touch(action: Int, x: Float) {
            time += 1000
            helper.processTouchEvent(MotionEvent.obtain(0, time, action, x, 50f, 0))
        }

        // Start to end, left to right: the view moves within 0..300 and fades out by 150.
        touch(MotionEvent.ACTION_DOWN, 100f)
        // ViewDragHelper applies the change since the previous event: 100 to 50 would put left at
        // -50, which is clamped to 0.
        touch(MotionEvent.ACTION_MOVE, 50f)
        assertEquals(0, view.left)
        // The change is counted from the last touch at 50, not from the down at 100. So 125 adds
        // 75, and left becomes 75; alpha is 1 - 75/150 = 0.5.
        touch(MotionEvent.ACTION_MOVE, 125f)
        assertEquals(75, view.left)
        assertEquals(0.5f, view.alpha, 0.001f)
        // 125 to 500 adds 375, giving 450, which is clamped to 300; past 150 the alpha is 0.
        touch(MotionEvent.ACTION_MOVE, 500f)
        assertEquals(300, view.left)
        assertEquals(0f, view.alpha, 0.001f)
        // Released slowly at 200, past half its width: it slides out to 300 and is hidden.
        touch(MotionEvent.ACTION_MOVE, 400f)
        // 500 to 400 is a change of -100, so left is 300 - 100 = 200.
        assertEquals(200, view.left)
        touch(MotionEvent.ACTION_UP, 400f)
        // A second of looper time lets the settle animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(300, view.left)
        assertEquals(View.GONE, view.visibility)
        assertEquals(0, dismissEvent)
    }
}
