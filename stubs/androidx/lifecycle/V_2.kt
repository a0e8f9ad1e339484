// Stand-in for Material's SwipeDismissBehavior.SettleRunnable under its obfuscated name (not
// material or lifecycle): keeps the behavior's drag helper settling on each animation frame; when
// it stops, a dismissal hides the view through the behavior's listener.
package androidx.lifecycle

import android.view.View
import app.widget.SwipeDismissBehavior

class V_2(private val behavior: SwipeDismissBehavior, private val view: View, private val dismiss: Boolean) :
    Runnable {
    override fun run() {
        if (behavior.a?.helper?.continueSettling(true) == true) {
            view.postOnAnimation(this)
        } else if (dismiss) {
            behavior.b?.hideView(view)
        }
    }
}
