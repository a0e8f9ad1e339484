/*
 * Gives a typed view of the untyped slots that ProviderFactory fills when it inflates a history
 * row, so the adapter reads each view by its real type.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.factory.ProviderFactory
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * A history row (item_qrcode_history_adapter) as ProviderFactory kind 16 binds it, its slots typed:
 * first the card, second the more button, third the icon, fourth the description, fifth the title.
 */
class ItemBarcodeHistoryV2Binding(private val views: ProviderFactory) {
    /**
     * Each getter casts on every read, so a slot holding another view type throws
     * ClassCastException when it is used, not when the row is inflated.
     */
    val first get() = views.first as MaterialCardView
    val second get() = views.second as MaterialButton
    val third get() = views.third as ShapeableImageView
    val fourth get() = views.fourth as MaterialTextView
    val fifth get() = views.fifth as MaterialTextView

    companion object {
        /**
         * parent is passed on as given and may be null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            ItemBarcodeHistoryV2Binding(ProviderFactory.inflate(inflater, parent))
    }
}
