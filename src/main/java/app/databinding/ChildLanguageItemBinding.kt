/*
 * Reuses the language row layout as an action card of the scan result and exposes its card, image
 * and name text.
 */
package app.databinding

import android.view.LayoutInflater
import app.R
import app.res2.LayoutIds
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * child_language_item as an action card of the scan result: the card (root and cardView), its
 * image as the icon and its first text as the label.
 */
class ChildLanguageItemBinding(
    val root: MaterialCardView,
    val cardView: MaterialCardView,
    val iconView: ShapeableImageView,
    val labelView: MaterialTextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ChildLanguageItemBinding {
            // Inflated with no parent, so the card's layout params come from whatever view adds it
            // later.
            val root = inflater.inflate(LayoutIds.child_language_item, null, false) as MaterialCardView
            // root fills both card slots; a missing view or one of another type throws while the
            // binding is built.
            return ChildLanguageItemBinding(
                root, root, root.findViewById(R.id.imageViewIsSelected), root.findViewById(R.id.txtLanguageName),
            )
        }
    }
}
