package bindings

import android.view.View
import android.widget.LinearLayout

/**
 * Views of fragment_dialog_country_code that the country picker keeps: the list and the search
 * field.
 */
class CountryCodeDialogBinding(val root: LinearLayout, val recyclerView: View, val searchBar: View)
