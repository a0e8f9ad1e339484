/*
 * Shows QR code entries as cards with an icon and a name, diffed by QrCodeDiffHolder.callback.
 * Views are found once per row and kept in a TripleViewBinding. Each bind sets the icon and text
 * and attaches a new ClickDispatcher carrying the item, so the card's click handler refers to the
 * row's current data.
 */
package app.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.core.TripleViewBinding
import app.listeners.ClickDispatcher
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.ViewFinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.QrCodeData

class QrCodeAdapter(val listener: (Any?) -> Unit) :

    ListAdapter<QrCodeData, QrCodeViewHolder>(QrCodeDiffHolder.callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrCodeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_home_adapter, parent, false)
        // Tracks the id of the view currently being looked up, for the error message
        var missingId = ViewIds.icon
        val icon = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
        if (icon != null) {
            missingId = ViewIds.name
            val name = ViewFinder.findChildViewById(missingId, view) as MaterialTextView?
            if (name != null) {
                val binding = TripleViewBinding(view as MaterialCardView, icon, name, 9)
                return QrCodeViewHolder(this, binding)
            }
        }
        // Reached when a lookup returns null. missingId then holds the id of the failed view, icon
        // or name, so the message names it.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: QrCodeViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.binding) {
            (first as ShapeableImageView).setImageResource(item.icon)
            (second as MaterialTextView).text = item.name
            (root as MaterialCardView).setOnClickListener(ClickDispatcher(10, holder.adapter, item))
        }
    }
}
