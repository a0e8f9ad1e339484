package ui

import android.view.View

/**
 * Shows and hides the editor's panels (the name is a leftover; nothing is encoded): apply shows,
 * refresh and hide hide.
 */
object HexEncoder {
    @JvmStatic
    fun apply(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun refresh(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hide(view: View) = refresh(view)
}
