/*
 * Holds no logic of its own: it lays its children out vertically and carries two references set
 * after construction, the slot binding and the generating activity; binding throws if read before
 * assignment.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.factory.ProviderFactory
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The e-mail form (layout_email). Its binding is the slot holder of kind 17: first the cc field,
 * second the address, third the message, fourth the subject, fifth the message counter.
 */
class EmailFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: ProviderFactory
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        orientation = VERTICAL
    }
}
