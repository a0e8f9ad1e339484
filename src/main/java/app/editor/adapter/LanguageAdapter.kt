/*
 * Lists languages in a RecyclerView and tracks one selected row by position. Rows are diffed with
 * ItemDiffCallback type 1, which compares language name and code. Each row's views are looked up
 * once at creation and held in a MultiViewBinding. Binding then fills the texts and marks the
 * selection icon by comparing selectedPosition with the holder's position. Assigning
 * selectedPosition does not by itself refresh any row.
 */
package app.editor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.MultiViewBinding
import app.callback.LanguageSelectListener
import app.res2.LayoutIds
import app.res2.ViewIds
import app.views.ViewLookup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.LanguageItem

class LanguageAdapter(val listener: LanguageSelectListener) :

    ListAdapter<LanguageItem, LanguageViewHolder>(ItemDiffCallback(1)) {

    /**
     * -1 marks no selection. getSelectedItem passes this value to getItem unchanged, with no check
     * for -1.
     */
    var selectedPosition = -1

    fun getSelectedItem(): LanguageItem {
        return getItem(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.child_language_item, parent, false)
        // Tracks the id of the view currently being looked up, for the error message
        var missingId = ViewIds.imageViewIsSelected
        // The lookups run as a nested chain, and the first null stops it with missingId still
        // naming that view.
        val imageViewIsSelected = ViewLookup.findChildViewById(missingId, view) as ShapeableImageView?
        if (imageViewIsSelected != null) {
            missingId = ViewIds.txtCountryName
            val txtCountryName = ViewLookup.findChildViewById(missingId, view) as MaterialTextView?
            if (txtCountryName != null) {
                missingId = ViewIds.txtLanguageName
                val txtLanguageName = ViewLookup.findChildViewById(missingId, view) as MaterialTextView?
                if (txtLanguageName != null) {
                    // The root view itself is cast to MaterialCardView. Slots first, second and
                    // third hold the selection icon, country name and language name, as
                    // onBindViewHolder reads them.
                    val binding = MultiViewBinding(
                        view as MaterialCardView, imageViewIsSelected, txtCountryName, txtLanguageName, 12
                    )
                    return LanguageViewHolder(this, binding, listener)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        (holder.binding.third as MaterialTextView).text = item.langName

        with(holder.binding.second as MaterialTextView) {
            text = item.countryName
            // An empty country name hides the line with GONE, so it takes no space.
            visibility = if (item.countryName.isNotEmpty()) View.VISIBLE else View.GONE
        }

        with(holder.binding.first as ShapeableImageView) {
            // With the default selectedPosition of -1, no row shows as selected.
            isSelected = holder.adapter.selectedPosition == holder.bindingAdapterPosition
        }

    }
}
