/*
 * Reads the scanned code from the intent and finishes at once if it is missing; otherwise it fills
 * the header (date, shown text, type label and icon) and adds one action card for each non-null
 * detail field. Taps on a card go to ClickDispatcher, to the ScanResultCards helpers, or to
 * addWifi, which launches the system's add-network screen through wifiLauncher. Non-pro users get
 * a banner. adView follows the activity's pause, resume and destroy, and each of those calls does
 * nothing while it is null.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import app.ads.BannerAdLoader
import app.ads.BaseActivity
import app.billing.ViewBindingSupplier
import app.content.EncryptionType
import app.databinding.ChildLanguageItemBinding
import app.databinding.ScanResultBinding
import app.dispatch.Dispatcher
import app.listeners.CallbackHandler
import app.listeners.ClickDispatcher
import app.listeners2.CallbackDispatcher
import app.qrcode.handlers.ScanResultClickListener
import app.res.Drawables
import app.resources.ResourceIds
import app.scanresult.ScanResultCards
import app.util.DeviceUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.data.Contact
import com.privevel.support.model.barcode.data.WiFi
import com.privevel.support.model.barcode.metadata.Type

/**
 * A scanned code (extra "qrcode_details"): its kind, date and decoded text, the actions its content
 * offers as cards, and copy, share and edit as a new QR code.
 */
class ScanResultActivity : BaseActivity() {

    companion object {
        /** After the system saved the scanned network: the Wi-Fi settings, where it can be joined. */
        @JvmStatic
        fun showWifiSettingDialog(activity: ScanResultActivity, ssid: String) {
            // The negative button has no listener, so it only dismisses the dialog.
            MaterialAlertDialogBuilder(activity)
                .setTitle(ssid)
                .setMessage(ResourceIds.wifi_saved_dialog_message)
                .setPositiveButton(ResourceIds.open) { _, _ -> activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
                .setNegativeButton(ResourceIds.cancel, null)
                .show()
        }
    }

    /**
     * Inflated on first use, which is setContentView in onCreate; the cast throws if case 16
     * returns another binding type.
     */
    val binding by lazy { ViewBindingSupplier(this, 16).invoke() as ScanResultBinding }

    /**
     * Set only once the extra has been found; it stays null when onCreate finishes early.
     */
    var barcodeDetails: BarcodeDetails? = null

    /**
     * Not assigned in this class; the lifecycle overrides use safe calls because it may stay null.
     */
    var adView: AdView? = null

    /** The system's add-network screen; CallbackDispatcher 10 reports its answer. */
    private val wifiLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 10))

    /**
     * wifiLauncher is registered as a property initializer, so the registration happens before the
     * activity starts, as the result API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // main is the root again, so insets are applied to the whole screen.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, Dispatcher(8))
        binding.toolbar.setNavigationOnClickListener(ScanResultClickListener(this, 0))
        binding.layoutCopy.setOnClickListener(ScanResultClickListener(this, 1))
        binding.layoutShare.setOnClickListener(ScanResultClickListener(this, 2))

        // Null when the extra is absent or is not a BarcodeDetails.
        val details = IntentCompat.getParcelableExtra(intent, "qrcode_details", BarcodeDetails::class.java)
        // The toolbar, copy and share listeners are already set, but the activity closes before
        // anything reads details.
        if (details == null) {
            finish()
            return
        }
        barcodeDetails = details
        // Set only after the null check, so the listener always captures non-null details.
        binding.layoutEditQr.setOnClickListener(ClickDispatcher(8, this, details))
        binding.txtDate.text = details.timeStamp
        // The first non-null value wins: the contact, then the calendar text, then text, then
        // rawValue. A code that has both a contact and text shows the contact.
        binding.resultText.text = details.contact?.toString()
            ?: details.calendarEvent?.stringBuilder()?.toString() ?: details.text ?: details.rawValue
        // Any type not listed, null included, falls back to the plain-text label and icon.
        val (label, icon) = when (details.type) {
            Type.TYPE_URL -> ResourceIds.txt_url to Drawables.ic_url
            Type.TYPE_WIFI -> ResourceIds.txt_wifi to Drawables.ic_wifi
            Type.TYPE_EMAIL -> ResourceIds.txt_email to Drawables.ic_email
            Type.TYPE_PHONE -> ResourceIds.txt_phone to Drawables.ic_phone
            Type.TYPE_SMS -> ResourceIds.txt_message to Drawables.ic_message
            Type.TYPE_CONTACT -> ResourceIds.txt_contact to Drawables.ic_contact
            Type.TYPE_CALENDAR -> ResourceIds.txt_calendar to Drawables.ic_calendar
            Type.TYPE_GEO -> ResourceIds.txt_location to Drawables.ic_location
            Type.TYPE_WHATSAPP -> ResourceIds.txt_whatsApp to Drawables.ic_whatsapp
            else -> ResourceIds.txt_text to Drawables.ic_text
        }
        binding.txtTypeText.setText(label)
        binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(this, icon))
        addCards(details)

        // Only non-pro users get the banner; CallbackHandler 21 receives the load callback.
        if (!DeviceUtils.isPro(this)) {
            BannerAdLoader.loadBannerAd(this, binding.layoutAd, AdSize.BANNER, CallbackHandler(this, 21))
        }
    }

    /** One card per action the content offers; a phone number is a contact with that one phone. */
    private fun addCards(details: BarcodeDetails) {
        // Despite its name this is a FlexboxLayout. Cards are added in this order: URL, Wi-Fi,
        // map, navigation, calendar, SMS, email, then the contact cards.
        val cards = binding.constraintLayout
        details.url?.let { url ->
            if (url.url.startsWith("upi:", true)) {
                cards.addView(card(Drawables.ic_paypal, ResourceIds.btn_txt_payment, ClickDispatcher(3, this, url.url)))
            } else {
                cards.addView(card(Drawables.ic_url, ResourceIds.btn_txt_open) { ScanResultCards.openUrl(this, Uri.parse(url.url)) })
            }
        }
        details.wiFi?.let { wifi -> cards.addView(card(Drawables.ic_wifi, ResourceIds.txt_wifi) { addWifi(wifi) }) }
        details.geo?.let { geo ->
            cards.addView(card(Drawables.ic_location, ResourceIds.btn_txt_show_map) { ScanResultCards.openMap(this, geo, false) })
            cards.addView(card(Drawables.ic_location, ResourceIds.btn_txt_navigation) { ScanResultCards.openMap(this, geo, true) })
        }
        details.calendarEvent?.let {
            cards.addView(card(Drawables.ic_calendar, ResourceIds.btn_txt_add_to_calender, ClickDispatcher(6, this, it)))
        }
        details.sms?.let { cards.addView(ScanResultCards.createSmsCard(this, it)) }
        details.email?.let { cards.addView(ScanResultCards.createEmailCard(this, listOf(it))) }
        // A code with only a phone becomes a contact with one phone. It gets a contact card and a
        // call card, and no email card because emails is null.
        val contact = details.contact
            ?: details.phone?.let { Contact(null, null, listOf(it), null, null, null, null, null, null, null, null, null) }
        if (contact != null) {
            cards.addView(ScanResultCards.createContactCard(contact, this))
            if (!contact.phones.isNullOrEmpty()) cards.addView(ScanResultCards.createCallCard(contact, this))
            if (!contact.emails.isNullOrEmpty()) cards.addView(ScanResultCards.createEmailCard(this, contact.emails))
        }
    }

    /**
     * Each call inflates a fresh row binding and puts the listener on its card view, not on the
     * root.
     */
    private fun card(icon: Int, label: Int, listener: View.OnClickListener): MaterialCardView {
        val b = ChildLanguageItemBinding.inflate(layoutInflater)
        b.iconView.setImageDrawable(ContextCompat.getDrawable(this, icon))
        b.labelView.setText(label)
        b.cardView.setOnClickListener(listener)
        return b.root
    }

    /**
     * From API 30 the system's add-network screen saves the scanned network; before that, and for
     * WEP, which it cannot save, the Wi-Fi settings open.
     */
    private fun addWifi(wifi: WiFi) {
        val ssid = wifi.ssid
        // Any one of these conditions sends the user to the Wi-Fi settings instead: an API level
        // below 30, no SSID, or WEP.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || ssid.isNullOrEmpty() || wifi.encryption == EncryptionType.WEP) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            return
        }
        val suggestion = WifiNetworkSuggestion.Builder().setSsid(ssid)
        // The passphrase is set only for WPA with a non-empty password; in every other case the
        // suggestion carries no passphrase.
        if (wifi.encryption == EncryptionType.WPA && !wifi.password.isNullOrEmpty()) {
            suggestion.setWpa2Passphrase(wifi.password)
        }
        // The system's answer arrives in CallbackDispatcher 10.
        wifiLauncher.launch(
            Intent(Settings.ACTION_WIFI_ADD_NETWORKS)
                .putParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST, arrayListOf(suggestion.build()))
        )
    }

    override fun openNextScreen() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    override fun onPause() {
        // The ad is paused before the superclass call, and resumed only after super.onResume.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }
}
