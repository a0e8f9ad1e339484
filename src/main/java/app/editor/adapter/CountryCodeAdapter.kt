/*
 * A filterable RecyclerView list adapter for country dial-code entries. A plain submitList records
 * the list as fullList, the unfiltered set. submitFiltered with isFiltering true changes only the
 * rows on screen, so fullList stays intact for the CountryCodeFilter that getFilter builds around
 * this adapter. Each row shows an emoji, the name with its code, and the dial code. A click on a
 * row goes to a ClickDispatcher built with the holder's adapter and the row's item.
 */
package app.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.CountryCodeData
import app.R
import app.binding.MultiViewBinding
import app.listeners.CallbackHandler
import app.listeners.ClickDispatcher
import app.editor.filter.CountryCodeFilter
import app.util.ViewFinder

class CountryCodeAdapter(val callback: CallbackHandler) : ListAdapter<CountryCodeData, RecyclerView.ViewHolder>(ItemDiffCallback(0)),
    Filterable {

    /**
     * Starts as a copy of the current list, which is empty when the ListAdapter is built. It is
     * replaced only by non-filtering submissions.
     */
    var fullList: List<CountryCodeData> = ArrayList(super.getCurrentList())

    override fun submitList(list: List<CountryCodeData>?) {
        submitFiltered(list, false)
    }

    /**
     * With isFiltering false the list becomes the new fullList, and a null list is stored as an
     * empty list. With isFiltering true only the displayed list changes. The null itself is still
     * passed on to ListAdapter unchanged.
     */
    fun submitFiltered(list: List<CountryCodeData>?, isFiltering: Boolean) {
        if (!isFiltering) {
            fullList = list ?: listOf()
        }
        super.submitList(list)
    }

    override fun getFilter(): Filter = CountryCodeFilter(this)

    /**
     * The binding slots map as follows: second gets the emoji, third gets "name (code)" and first
     * gets the dial code. For example, name "France" with code "FR" shows "France (FR)".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as CountryCodeViewHolder
        val currentItem = getItem(position)
        h.binding.apply {
            (second as MaterialTextView).text = currentItem.emoji
            (third as MaterialTextView).text = String.format("%s (%s)", currentItem.name, currentItem.code)
            (first as MaterialTextView).text = currentItem.dial_code
            (root as ConstraintLayout).setOnClickListener(
                ClickDispatcher(
                    9,
                    h.adapter,
                    currentItem
                )
            )
        }
    }

    /**
     * missingId is updated before each lookup, so if a child is absent the exception names the
     * first id that was not found, not the last one tried.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_country_code_adapter, parent, false)
        var missingId = R.id.textDialCode
        val textDialCode = ViewFinder.findChildViewById(missingId, view) as MaterialTextView?
        if (textDialCode != null) {
            missingId = R.id.textFlag
            val textFlag = ViewFinder.findChildViewById(missingId, view) as MaterialTextView?
            if (textFlag != null) {
                missingId = R.id.textName
                val textName = ViewFinder.findChildViewById(missingId, view) as MaterialTextView?
                if (textName != null) {
                    val layout = view as ConstraintLayout
                    val holder = MultiViewBinding(layout, textDialCode, textFlag, textName, 13)
                    return CountryCodeViewHolder(this, holder)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
