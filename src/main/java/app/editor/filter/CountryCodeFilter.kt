/*
 * Filtering runs on Filter's worker thread over adapter.fullList, and the result goes back to the
 * adapter on the main thread through submitFiltered.
 */
package app.editor.filter

import android.widget.Filter
import app.editor.adapter.CountryCodeAdapter
import com.privevel.support.model.CountryCodeData

/**
 * Narrows the country-code list to the entries whose name, code or dial code contains the query
 * (case ignored); an empty query shows the whole list again.
 */
class CountryCodeFilter(private val adapter: CountryCodeAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // Null and blank queries both become empty, so typing only spaces shows the full list.
        val query = constraint?.toString()?.trim().orEmpty()
        val matches = if (query.isEmpty()) {
            adapter.fullList
        } else {
            adapter.fullList.filter {
                // dial_code is compared without ignoreCase, which changes nothing for digits and
                // plus signs.
                it.name.contains(query, true) || it.code.contains(query, true) || it.dial_code.contains(query)
            }
        }
        val results = FilterResults()
        results.values = matches
        results.count = matches.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // The unchecked cast holds for results from this filter, because performFiltering always
        // stores a List of CountryCodeData.
        @Suppress("UNCHECKED_CAST")
        adapter.submitFiltered(results?.values as List<CountryCodeData>?, true)
    }
}
