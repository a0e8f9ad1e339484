/*
 * Sets a vertical orientation and otherwise stores what others assign: binding, which must be set
 * before it is read, and the activity reference, which may stay null.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import holders.FormBinding
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The URL form (layout_url): the link field and the row of http, https, www and .com chips.
 */
class LinkFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: FormBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        orientation = VERTICAL
    }
}
