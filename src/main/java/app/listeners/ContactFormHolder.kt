/*
 * The view itself only fixes a vertical orientation; the contact fields arrive through binding, a
 * lateinit that must be set before use, and the activity through qrCodeGenerateListener.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import bindings.ContactFormBinding
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The contact form (layout_contact): name, phone and six optional fields.
 */
class ContactFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: ContactFormBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        orientation = VERTICAL
    }
}
