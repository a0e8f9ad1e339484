/*
 * Lets a view be dragged sideways and dismissed on behalf of a SwipeDismissBehavior. It captures
 * one pointer at a time, limits horizontal movement to one view width around the starting left,
 * and keeps the view's vertical position fixed. The allowed side depends on behavior.e and the
 * layout direction. While the view moves, its alpha fades between the distances given by
 * behavior.f and behavior.g. On release it picks a target: the start for a weak or wrong-way
 * gesture, otherwise one width to either side. That target goes to behavior.a.o, and the result
 * decides whether a V_2 runnable is posted or the view is hidden at once.
 */
package app.swipe;

import app.widget.ChildLanguageItemBinding;

import app.state.MultiListener;

import app.view.ViewSupport;

import app.widget.DragCallback;
import app.widget.ViewCounter;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.V_2;

import app.widget.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends DragCallback
{
    /**
     * Set to -1 when no pointer holds the view, so that any pointer may capture it.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge recorded at capture; clamping, fading and settling all measure from it.
     */
    public int originalLeft;
    
    public SwipeDismissDragCallback(final SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }
    
    @Override
    public final boolean tryCaptureView(final int pointerId, final View view) {
        final int activePointerId = this.activePointerId;
        // A second pointer cannot take over while one is active, but the same pointer can capture
        // again; behavior.w must also accept the view.
        return (activePointerId == -1 || activePointerId == pointerId) && this.behavior.w(view);
    }
    
    @Override
    public final int clampViewPositionHorizontal(final int left, final View view) {
        final WeakHashMap viewMap = ViewSupport.viewMap;
        final int layoutDirection = view.getLayoutDirection();
        int rtl = 0;
        // Layout direction 1 is right-to-left, which mirrors the allowed side.
        if (layoutDirection == 1) {
            rtl = 1;
        }
        final SwipeDismissBehavior behavior = this.behavior;
        final int e = behavior.e;
        int min;
        int max;
        // For e 0 in left-to-right layout, the view may move only right: with originalLeft 0 and
        // width 300, a left of -50 clamps to 0 and a left of 400 clamps to 300. For e 1 the side
        // is mirrored, and any other e allows a full width either way.
        if (e != 0) {
            if (e != 1) {
                min = this.originalLeft - view.getWidth();
                max = this.originalLeft + view.getWidth();
            }
            else if (rtl != 0) {
                min = this.originalLeft;
                max = view.getWidth();
                max += min;
            }
            else {
                min = this.originalLeft - view.getWidth();
                max = this.originalLeft;
            }
        }
        else if (rtl != 0) {
            min = this.originalLeft - view.getWidth();
            max = this.originalLeft;
        }
        else {
            min = this.originalLeft;
            max = view.getWidth();
            max += min;
        }
        return Math.min(Math.max(min, left), max);
    }
    
    @Override
    public final int clampViewPositionVertical(final int top, final View view) {
        // Returning the current top pins the view vertically, so only sideways drags move it.
        return view.getTop();
    }
    
    @Override
    public final int getViewHorizontalDragRange(final View view) {
        return view.getWidth();
    }
    
    @Override
    public final void onViewCaptured(final int pointerId, final View view) {
        this.activePointerId = pointerId;
        // The starting left is taken here, once per capture, so later calls measure from the
        // position at touch-down rather than the current one.
        this.originalLeft = view.getLeft();
        final ViewParent parent = view.getParent();
        if (parent != null) {
            final SwipeDismissBehavior behavior = this.behavior;
            behavior.d = true;
            // Stops ancestor views from intercepting the rest of this gesture; behavior.d is true
            // only while this call runs.
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.d = false;
        }
    }
    
    @Override
    public final void onViewDragStateChanged(final int state) {
        final MultiListener listener = this.behavior.b;
        if (listener != null) {
            // The listener's target must be a ViewCounter or the cast throws.
            final ViewCounter counter = (ViewCounter) listener.getTarget();
            // State 0 adds the counter's item back to the shared ChildLanguageItemBinding, states
            // 1 and 2 remove it, and any other state does nothing.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    ChildLanguageItemBinding.getInstance().removeItem(counter.item);
                }
            }
            else {
                ChildLanguageItemBinding.getInstance().addItem(counter.item);
            }
        }
    }
    
    @Override
    public final void onViewPositionChanged(final View view, final int left, final int top) {
        // For example, with width 200, f 0.1 and g 0.6, the fade starts at 20 and ends at 120, so
        // a distance of 70 gives alpha 1 - 50/100 = 0.5.
        final float startDistance = view.getWidth() * this.behavior.f;
        final float endDistance = view.getWidth() * this.behavior.g;
        final float distance = (float)Math.abs(left - this.originalLeft);
        if (distance <= startDistance) {
            view.setAlpha(1.0f);
        }
        else if (distance >= endDistance) {
            view.setAlpha(0.0f);
        }
        else {
            // Only reached when startDistance < distance < endDistance, so the divisor here is
            // always positive.
            final float alpha = Math.min(Math.max(0.0f, 1.0f - (distance - startDistance) / (endDistance - startDistance)), 1.0f);
            view.setAlpha(alpha);
        }
    }
    
    @Override
    public final void onViewReleased(final View view, final float xVelocity, final float yVelocity) {
        // The pointer is released first, so any pointer can capture the view again.
        this.activePointerId = -1;
        final int width = view.getWidth();
        boolean dismiss = false;
        final SwipeDismissBehavior behavior = this.behavior;
        int targetLeft;
        settle: {
            if (xVelocity != 0.0f) {
                final WeakHashMap viewMap = ViewSupport.viewMap;
                int rtl = 0;
                if (view.getLayoutDirection() == 1) {
                    rtl = 1;
                }
                final int e = behavior.e;
                // Fling against the allowed swipe direction settles back to the start
                if (e != 2 && (e == 0 ? rtl != 0 ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f)
                        : e != 1 || (rtl != 0 ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    targetLeft = this.originalLeft;
                    break settle;
                }
            }
            else {
                final int offset = view.getLeft() - this.originalLeft;
                // Without a fling the view must have travelled at least half its width: with width
                // 300, a move of 149 settles back and a move of 150 dismisses.
                final int threshold = Math.round(view.getWidth() * 0.5f);
                if (Math.abs(offset) < threshold) {
                    targetLeft = this.originalLeft;
                    break settle;
                }
            }
            // A leftward fling always exits to the left; otherwise the side follows where the view
            // now sits, so with originalLeft 0, width 300 and left 160 the target is 300.
            if (!(xVelocity < 0.0f)) {
                final int left = view.getLeft();
                final int origin = this.originalLeft;
                if (left >= origin) {
                    targetLeft = origin + width;
                }
                else {
                    targetLeft = this.originalLeft - width;
                }
            }
            else {
                targetLeft = this.originalLeft - width;
            }
            dismiss = true;
        }
        // When behavior.a.o(targetLeft, top) returns true, a V_2 built from the behavior, view and
        // dismiss flag is posted for the next animation frame.
        if (behavior.a.o(targetLeft, view.getTop())) {
            final V_2 runnable = new V_2(behavior, view, dismiss);
            final WeakHashMap viewMap = ViewSupport.viewMap;
            view.postOnAnimation(runnable);
            return;
        }
        // Otherwise a dismissal hides the view straight away through the behavior's listener, if
        // one is set; a settle-back with a false result does nothing further.
        if (dismiss) {
            final MultiListener listener = behavior.b;
            if (listener != null) {
                listener.hideView(view);
            }
        }
    }
}
