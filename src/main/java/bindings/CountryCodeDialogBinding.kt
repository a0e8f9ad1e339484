package bindings

import android.widget.LinearLayout
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of fragment_dialog_country_code that the country picker keeps: the list and the search
 * field.
 */
class CountryCodeDialogBinding(val root: LinearLayout, val recyclerView: RecyclerView, val searchBar: SearchView)
