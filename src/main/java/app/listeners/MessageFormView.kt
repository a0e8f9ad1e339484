/*
 * Children are stacked vertically; binding, a lateinit, and the nullable qrCodeGenerateListener
 * are filled in by whoever builds the form, and binding must be set before any access.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import inputs.InputFormBinding
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The SMS form (layout_message): number, message and its 160-character counter.
 */
class MessageFormView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: InputFormBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        orientation = VERTICAL
    }
}
