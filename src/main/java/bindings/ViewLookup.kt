package bindings

import android.view.View

/**
 * The view lookup of LayoutEditText: app.views.ViewLookup under the name it calls.
 */
object ViewLookup {
    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = app.views.ViewLookup.findChildViewById(id, rootView)
}
