/*
 * Works like the phone form's listener, against WhatsappFormView. The kind fixed at construction
 * picks the action: kind 0 needs the form's fragment manager, and kind 1 reads the phone and
 * message fields and the stored country code.
 */
package app.listeners

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import app.support.ui.CountryCodeDialog
import app.util.ViewFinder
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.data.Whatsapp
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type

/**
 * Clicks of the WhatsApp form: kind 0 opens the country-code picker, kind 1 checks the number and
 * hands a wa.me chat link, with the message as its text, to the editor.
 */
class WhatsappClickListener(@JvmField val layout: WhatsappFormView, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // No fragment manager means the tap does nothing.
                val fragmentManager = layout.supportFragmentManager ?: return
                CountryCodeDialog(layout).show(fragmentManager, "CountryCodeDialog")
            }
            else -> {
                val binding = layout.binding
                val phoneText = binding.editPhone.text
                // An empty number shows the error on the phone field and stops; the message may be
                // empty.
                if (phoneText == null || phoneText.length == 0) {
                    binding.editPhone.setError(ContextCompat.getString(layout.context, ResourceIds.txt_error_please_enter_phone))
                    return
                }
                // With no country picked, the number goes in as typed.
                val number = (layout.countryCode?.dial_code ?: "") + phoneText.toString()
                val message = binding.editText.text.toString()
                // wa.me takes the number as digits only, "+49 1512" becomes "491512".
                val link = "https://wa.me/" + number.filter { it.isDigit() } +
                    (if (message.isNotEmpty()) "?text=" + Uri.encode(message) else "")
                val details = BarcodeDetails(
                    format = Format.QR_CODE,
                    type = Type.TYPE_WHATSAPP,
                    timeStamp = ViewFinder.currentDate(),
                    rawValue = link,
                    whatsapp = Whatsapp(number, message)
                )
                // With a null listener no editor opens.
                layout.qrCodeGenerateListener?.openEditor(details)
            }
        }
    }
}
