/*
 * Shows a bottom sheet that lists country codes in a searchable RecyclerView. onCreateView
 * inflates the layout, checks that the drag handle, list, search bar and title exist, and keeps
 * the list and search bar in a binding. onViewCreated then connects a CountryCodeAdapter to the
 * list, fills it with the context's country code list, and gives that same adapter to a
 * SearchQueryListener on the search bar, so typed queries act on the adapter that the list
 * displays.
 */
package app.support.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.adapter.CountryCodeAdapter
import app.listeners.CallbackHandler
import app.res.Styles
import app.res2.LayoutIds
import app.res2.ViewIds
import bindings.CountryCodeDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.getCountryCodeList
import app.views.ViewLookup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Within this class the owner is referenced only in onCancel and onDismiss.
 */
public class CountryCodeDialog(val owner: CountryCodeListener) : BottomSheetDialogFragment() {
  var binding: CountryCodeDialogBinding? = null
  override fun getTheme(): Int {
    return Styles.BottomSheetDialogTheme
  }

  override fun onCancel(dialog: DialogInterface) {
    owner.javaClass
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(LayoutIds.fragment_dialog_country_code, container, false)
    // id tracks the last view looked up, so the exception below names whichever view was missing.
    var id = ViewIds.drag_handle
    if ((ViewLookup.findChildViewById(id, view) as BottomSheetDragHandleView?) != null) {
      id = ViewIds.recyclerView
      val recyclerView = ViewLookup.findChildViewById(id, view) as RecyclerView?
      if (recyclerView != null) {
        id = ViewIds.searchBar
        val searchBar = ViewLookup.findChildViewById(id, view) as SearchView?
        if (searchBar != null) {
          id = ViewIds.textTitle
          if ((ViewLookup.findChildViewById(id, view) as MaterialTextView?) != null) {
            // The drag handle and title are required but not kept, because only the list and
            // search bar are used after creation.
            binding = CountryCodeDialogBinding(view as LinearLayout, recyclerView, searchBar)
            return view
          }
        }
      }
    }

    // Thrown when any of the four views is absent; for example, a layout without searchBar
    // produces a message naming that resource.
    val missingId = view.getResources().getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the binding does not outlive the view; the !! reads in onViewCreated rely on
    // onCreateView having run first.
    binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    owner.javaClass
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val adapter = CountryCodeAdapter(CallbackHandler(this, 22))
    val recyclerView = binding!!.recyclerView
    recyclerView.setAdapter(adapter)
    // A RecyclerView lays out no rows until it has a layout manager, and setHasFixedSize tells it
    // that item changes do not change its own size.
    binding!!.recyclerView.setLayoutManager(LinearLayoutManager(view.getContext()))
    binding!!.recyclerView.setHasFixedSize(true)
    // The full list is submitted once here, and the search listener gets this same adapter
    // instance rather than a separate one.
    adapter.submitFiltered(view.getContext().getCountryCodeList(), false)
    binding!!.searchBar.setOnQueryTextListener(SearchQueryListener(adapter))
  }
}
