/*
 * A plain vertical container: nothing is inflated or wired here, so whoever creates it must assign
 * binding before any read, and the generate activity.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import card.MyCardFields
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The my-card form (layout_my_card): names, phone and nine optional fields.
 */
class ContactDetailedFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: MyCardFields
    /**
     * Nullable, so callers can leave it unset.
     */
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        orientation = VERTICAL
    }
}
