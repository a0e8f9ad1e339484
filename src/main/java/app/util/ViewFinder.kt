package app.util

import android.view.View
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small helpers shared by the bindings, the forms and the history store.
 */
object ViewFinder {

    /**
     * The first view with this id below the children of [view] (the view itself is not checked),
     * or null; a binding throws when a required view is missing.
     */
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = app.views.ViewLookup.findChildViewById(id, view)

    /**
     * The JSON text under which a code's details are stored in history.
     */
    @JvmStatic
    fun toJson(value: Any?): String = Gson().toJson(value)

    /**
     * Creation time of a code, as stored in BarcodeDetails.timeStamp.
     */
    @JvmStatic
    fun currentDate(): String = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
}
