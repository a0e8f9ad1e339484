package ui

import android.view.View

/**
 * Shows and hides the editor's panels.
 */
object PanelVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
