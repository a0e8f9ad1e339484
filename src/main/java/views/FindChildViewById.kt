package views

import android.view.View
import app.views.ViewLookup

/**
 * The typed form of ViewLookup.findChildViewById that the editor panels call: the view with [id]
 * below [rootView], as T, or null.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewLookup.findChildViewById(id, rootView) as T?
