/*
 * A vertical form that is also the country picker's listener; its binding, generating activity and
 * fragment manager are assigned from outside after construction.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.support.ui.CountryCodeListener
import com.privevel.support.model.CountryCodeData
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity
import whatsapp.WhatsappFields

/**
 * The WhatsApp form (layout_whatsapp): country code, number and an optional message.
 */
class WhatsappFormView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr), CountryCodeListener {
    lateinit var binding: WhatsappFields
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null
    /**
     * Null until a country is picked; until then the click listener puts no dial code in front of
     * the number.
     */
    var countryCode: CountryCodeData? = null
    var supportFragmentManager: FragmentManager? = null

    init {
        orientation = VERTICAL
    }

    override fun onCountrySelected(countryCodeData: CountryCodeData) {
        countryCode = countryCodeData
        // Shows emoji, code and dial code joined by single spaces.
        binding.textCode.setText(
            "%s %s %s".format(countryCodeData.emoji, countryCodeData.code, countryCodeData.dial_code)
        )
    }
}
