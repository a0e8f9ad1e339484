/*
 * A vertical form that is also the country picker's listener: it keeps the chosen CountryCodeData
 * for ShareClickListener to read and shows the choice in the code field, while binding, listener
 * and fragment manager are assigned from outside.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.support.ui.CountryCodeListener
import app.util.QrDataType
import com.google.android.material.textfield.TextInputEditText
import com.privevel.support.model.CountryCodeData
import inputs.InputFormBinding
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The phone form (layout_phone), used for phone numbers and Viber; the country code comes from
 * the device's country or from the picker.
 */
class PhoneFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr), CountryCodeListener {
    lateinit var binding: InputFormBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null
    /**
     * PHONE by default; VIBER makes the click listener build a Viber chat link instead of a tel:
     * code.
     */
    var qrDataType: QrDataType = QrDataType.PHONE
    var countryCode: CountryCodeData? = null
    /**
     * While null, the picker cannot open, because the click listener returns early.
     */
    var supportFragmentManager: FragmentManager? = null

    init {
        orientation = VERTICAL
    }

    override fun onCountrySelected(countryCodeData: CountryCodeData) {
        // The stored dial_code is what the click listener puts in front of the typed number.
        countryCode = countryCodeData
        (binding.textCode as TextInputEditText).setText(
            "%s %s %s".format(countryCodeData.emoji, countryCodeData.code, countryCodeData.dial_code)
        )
    }
}
