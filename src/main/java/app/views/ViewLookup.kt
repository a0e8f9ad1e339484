/*
 * Searches the child subtrees in child order; each child's findViewById also checks the child
 * itself, so the first subtree with a match wins.
 */
package app.views

import android.view.View
import android.view.ViewGroup

/**
 * The view lookup the bindings use: finds the view with [id] among the root's descendants (not the
 * root itself), or null when no child subtree holds it.
 */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        // A view with no children yields null.
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
