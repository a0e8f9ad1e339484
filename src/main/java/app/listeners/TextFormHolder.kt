/*
 * The form is driven by two setters and one method: setting qrDataType relabels title, subtitle
 * and label, setting mPlainText fills the field, and updateClipData offers the clipboard text. All
 * three touch binding, so binding must be assigned first.
 */
package app.listeners

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.resources.ResourceIds
import app.util.QrDataType
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity
import textform.TextFormBinding

/**
 * The text form (layout_text), used for plain text and for crypto addresses; the title and field
 * label follow qrDataType. Text shared from another app arrives through mPlainText.
 */
class TextFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: TextFormBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    var qrDataType: QrDataType = QrDataType.TEXT
        set(value) {
            // Unlike the social form, this setter has no initialization check, so assigning
            // qrDataType before binding throws.
            field = value
            val crypto = value == QrDataType.CRYPTO
            binding.textTitle.setText(if (crypto) ResourceIds.txt_crypto else ResourceIds.txt_text)
            binding.textSubTitle.setText(if (crypto) ResourceIds.txt_sub_title_crypto else ResourceIds.txt_sub_title_text)
            // For plain text the field label reuses the title resource txt_text.
            binding.textText.setText(if (crypto) ResourceIds.txt_crypto_id else ResourceIds.txt_text)
        }

    /** A non-empty value fills the text field. */
    var mPlainText: String? = null
        set(value) {
            field = value
            // Null or empty leaves any text already in the field.
            if (!value.isNullOrEmpty()) {
                binding.editText.setText(value)
            }
        }

    init {
        orientation = VERTICAL
    }

    /**
     * Shows the clipboard row when the clipboard holds text; tapping the row pastes that text into
     * the field.
     */
    fun updateClipData() {
        val clip = context.getSystemService(ClipboardManager::class.java)?.primaryClip
        // Only the first clip item is read; coerceToText turns a URI or intent item into text.
        val clipText = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context) else null
        // With nothing to paste the row keeps whatever visibility it had; it is never hidden here.
        if (!clipText.isNullOrEmpty()) {
            binding.layoutClipData.visibility = VISIBLE
            // The listener captures this clip text, so a later tap pastes it even if the clipboard
            // has changed since; another call replaces the listener.
            binding.layoutClipData.setOnClickListener { binding.editText.setText(clipText) }
        }
    }
}
