/*
 * One class serves both buttons of the phone form, told apart by the kind given at construction.
 * Kind 0 needs the form's fragment manager. Kind 1 reads the phone field, the stored country code
 * and qrDataType, builds a BarcodeDetails and passes it to the form's generating activity.
 */
package app.listeners

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import app.support.ui.CountryCodeDialog
import app.util.QrDataType
import app.util.ViewFinder
import com.google.android.material.textfield.TextInputEditText
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.data.ContactType
import com.privevel.support.model.barcode.data.Phone
import com.privevel.support.model.barcode.data.Url
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type

/**
 * Clicks of the phone form: kind 0 opens the country-code picker, kind 1 checks the number and
 * hands a phone code (tel:) or, for Viber, a Viber chat link to the editor.
 */
class ShareClickListener(@JvmField val layout: PhoneFormHolder, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Without a fragment manager the tap does nothing.
                val fragmentManager = layout.supportFragmentManager ?: return
                CountryCodeDialog(layout).show(fragmentManager, "CountryCodeDialog")
            }
            else -> {
                val phoneEditText = layout.binding.phoneEditText as TextInputEditText
                val phoneText = phoneEditText.text
                // An empty field gets the error message and the tap stops, so nothing reaches the
                // editor.
                if (phoneText == null || phoneText.length == 0) {
                    phoneEditText.setError(ContextCompat.getString(layout.context, ResourceIds.txt_error_please_enter_phone))
                    return
                }
                // The dial code of the chosen country goes in front, "+49" and "1512" give "+491512".
                val number = (layout.countryCode?.dial_code ?: "") + phoneText.toString()
                val details = if (layout.qrDataType == QrDataType.VIBER) {
                    // The number is URI-encoded, so "+491512" appears in the link as "%2B491512";
                    // "viber" is the Url's first argument.
                    val url = Url("viber", "viber://chat?number=" + Uri.encode(number))
                    BarcodeDetails(
                        format = Format.QR_CODE,
                        type = Type.TYPE_URL,
                        timeStamp = ViewFinder.currentDate(),
                        rawValue = url.url,
                        url = url
                    )
                } else {
                    // Every type other than VIBER lands here: the number becomes a mobile Phone,
                    // and rawValue is "tel:" followed by it.
                    BarcodeDetails(
                        format = Format.QR_CODE,
                        type = Type.TYPE_PHONE,
                        timeStamp = ViewFinder.currentDate(),
                        rawValue = "tel:$number",
                        phone = Phone(number, ContactType.MOBILE)
                    )
                }
                // With a null listener no editor opens.
                layout.qrCodeGenerateListener?.openEditor(details)
            }
        }
    }
}
