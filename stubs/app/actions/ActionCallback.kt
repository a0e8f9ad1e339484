// Stand-in for androidx.core's AccessibilityViewCommand as material's drag handle uses it (not
// androidx.core): perform runs the accessibility action on the view.
package app.actions

import android.view.View

interface ActionCallback {
    /**
     * Lacks androidx's second CommandArguments parameter.
     */
    fun perform(view: View): Boolean
}
