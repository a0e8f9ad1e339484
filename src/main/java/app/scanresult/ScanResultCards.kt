/*
 * Builds the tappable cards shown for a scan result, and runs the actions those cards or the
 * screen trigger: opening a link in a Custom Tab, sharing text, launching Google Maps and
 * converting scanned date strings. Each card builder inflates a fresh item binding, sets its icon
 * and label from resources and attaches a click listener that carries the activity and the scanned
 * data, so the action itself runs only on tap. The caller places the returned root card in its
 * layout.
 */
package app.scanresult

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.R.attr as AttrIds
import app.databinding.ChildLanguageItemBinding
import app.listeners.ClickDispatcher
import app.res.Drawables
import app.resources.ResourceIds
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.barcode.data.Contact
import com.privevel.support.model.barcode.data.Geo
import com.privevel.support.model.barcode.data.Sms
import qrcodescanner.qrcodegenerator.qrcodereader.activity.ScanResultActivity
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Builders for the action cards on the scan result screen, plus link, share and map helpers.
 */
object ScanResultCards {

    /**
     * The phone, phone-type, e-mail and e-mail-type arrays are parallel, so entries at the same
     * index describe the first, second or third number or address.
     */
    val PHONE_KEYS = arrayOf("phone", "secondary_phone", "tertiary_phone")
    val PHONE_TYPE_KEYS = arrayOf("phone_type", "secondary_phone_type", "tertiary_phone_type")
    val EMAIL_KEYS = arrayOf("email", "secondary_email", "tertiary_email")
    val EMAIL_TYPE_KEYS = arrayOf("email_type", "secondary_email_type", "tertiary_email_type")

    // ── Card builders ──────────────────────────────────────────────────────

    /** Card that adds the scanned contact. */
    fun createContactCard(contact: Contact, activity: ScanResultActivity): MaterialCardView {
        // A new binding is inflated on every call without a parent, so each card is its own view
        // and can be added once.
        val b = ChildLanguageItemBinding.inflate(android.view.LayoutInflater.from(activity))
        (b.iconView as ShapeableImageView).setImageDrawable(ContextCompat.getDrawable(activity, Drawables.ic_contact))
        (b.labelView as MaterialTextView).setText(ContextCompat.getString(activity, ResourceIds.btn_txt_add_contact))
        (b.cardView as MaterialCardView).setOnClickListener(ContactActionListener(activity, contact))
        return b.root as MaterialCardView
    }

    /** Card that calls the scanned contact. */
    fun createCallCard(contact: Contact, activity: ScanResultActivity): MaterialCardView {
        val b = ChildLanguageItemBinding.inflate(android.view.LayoutInflater.from(activity))
        (b.iconView as ShapeableImageView).setImageDrawable(ContextCompat.getDrawable(activity, Drawables.ic_phone))
        (b.labelView as MaterialTextView).setText(ContextCompat.getString(activity, ResourceIds.btn_txt_call))
        (b.cardView as MaterialCardView).setOnClickListener(ContactActionListener(contact, activity))
        return b.root as MaterialCardView
    }

    /**
     * Formats a UTC date string ("yyyyMMdd'T'HHmmssX") as "dd-MM-yyyy HH:mm:ss".
     */
    fun formatDateTime(dateTimeStr: String): String {
        // The trailing X accepts an ISO zone such as Z or +01, and the output is also formatted in
        // UTC. The wall-clock value is kept rather than shifted to the device zone.
        val inputFormat = SimpleDateFormat("yyyyMMdd'T'HHmmssX", Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        // The single-argument parse throws ParseException on text that does not match, so a bad
        // string fails here rather than reaching the non-null assertion.
        val date = inputFormat.parse(dateTimeStr)
        val outputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        outputFormat.timeZone = TimeZone.getTimeZone("UTC")
        return outputFormat.format(date!!)
    }

    /**
     * A scanned event's date-time ("yyyyMMdd'T'HHmmss", UTC when it ends in Z, else local) or date
     * ("yyyyMMdd") in epoch milliseconds, as the calendar's insert screen reads it; null if unread.
     */
    fun toMillis(dateTime: String?): Long? {
        if (dateTime == null) return null
        // The length check runs on the raw string, so only a bare 8-character date selects the
        // date-only pattern. Locale.US keeps the digit parsing independent of the device locale.
        val format = SimpleDateFormat(if (dateTime.length == 8) "yyyyMMdd" else "yyyyMMdd'T'HHmmss", Locale.US)
        if (dateTime.endsWith("Z")) format.timeZone = TimeZone.getTimeZone("UTC")
        // The Z is removed before parsing because neither pattern has a zone letter. Parsing with
        // a ParsePosition returns null on failure instead of throwing, which gives the method's
        // null result.
        return format.parse(dateTime.removeSuffix("Z"), ParsePosition(0))?.time
    }

    // ── Utility ───────────────────────────────────────────────────────────

    /**
     * Opens the link in a Custom Tab, adding "https://" when it has no http(s) scheme.
     */
    fun openUrl(activity: ScanResultActivity, uri: Uri) {
        var parsedUri = uri
        val uriString = parsedUri.toString()
        if (!uriString.startsWith("https://", false) &&
            !uriString.startsWith("http://", false)
        ) {
            parsedUri = Uri.parse("https://$uriString")
        }

        // Toolbar and navigation bar both take the theme's colorSurface, made opaque.
        val toolbarAttr = AttrIds.colorSurface
        val toolbarAttrs = intArrayOf(toolbarAttr)
        val toolbarTypedArray = activity.theme.obtainStyledAttributes(toolbarAttrs)
        // getColor falls back to 0 when the theme lacks the attribute. The OR further down then
        // turns that into opaque black.
        val toolbarColor = toolbarTypedArray.getColor(0, 0)
        toolbarTypedArray.recycle()
        val navigationAttr = AttrIds.colorSurface
        val navigationAttrs = intArrayOf(navigationAttr)
        val navigationTypedArray = activity.theme.obtainStyledAttributes(navigationAttrs)
        val navigationBarColor = navigationTypedArray.getColor(0, 0)
        navigationTypedArray.recycle()

        val builder = CustomTabsIntent.Builder().build()
        builder.intent.putExtra(
            "android.support.customtabs.extra.TITLE_VISIBILITY",
            1
        )
        // ORing with 0xFF000000 sets the alpha byte to 255, so a translucent surface such as
        // 0x80FFFFFF becomes 0xFFFFFFFF.
        val toolbarExtras = Bundle().apply {
            putInt(
                "android.support.customtabs.extra.TOOLBAR_COLOR",
                toolbarColor or 0xFF000000.toInt()
            )
            putInt(
                "androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR",
                navigationBarColor or 0xFF000000.toInt()
            )
        }
        // These extras are added to the intent that build() already produced, so they sit
        // alongside anything the builder put there.
        builder.intent.putExtras(toolbarExtras)
        builder.launchUrl(activity, parsedUri)
    }

    /** Card that sends an e-mail to the given addresses. */
    fun createEmailCard(activity: ScanResultActivity, emails: List<*>): MaterialCardView {
        val b = ChildLanguageItemBinding.inflate(android.view.LayoutInflater.from(activity))
        (b.iconView as ShapeableImageView).setImageDrawable(ContextCompat.getDrawable(activity, Drawables.ic_email))
        (b.labelView as MaterialTextView).setText(ContextCompat.getString(activity, ResourceIds.btn_txt_send_email))
        (b.cardView as MaterialCardView).setOnClickListener(ClickDispatcher(4, activity, emails))
        return b.root as MaterialCardView
    }

    /** Card that sends the scanned SMS. */
    fun createSmsCard(activity: ScanResultActivity, sms: Sms): MaterialCardView {
        val b = ChildLanguageItemBinding.inflate(android.view.LayoutInflater.from(activity))
        (b.iconView as ShapeableImageView).setImageDrawable(ContextCompat.getDrawable(activity, Drawables.ic_message))
        (b.labelView as MaterialTextView).setText(ContextCompat.getString(activity, ResourceIds.btn_txt_send_sms))
        (b.cardView as MaterialCardView).setOnClickListener(ClickDispatcher(5, activity, sms))
        return b.root as MaterialCardView
    }

    /** Shares plain text through the system chooser. */
    fun shareText(activity: Activity, text: String) {
        val intent = Intent().apply {
            action = "android.intent.action.SEND"
            putExtra("android.intent.extra.TEXT", text)
            type = "text/plain"
        }
        // The chooser gets a null title, so the system uses its default chooser heading.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Opens the location in Google Maps, either as a navigation target or as a map point;
     * shows a toast when Maps is not installed.
     */
    fun openMap(activity: ScanResultActivity, geo: Geo, navigation: Boolean) {
        // With %s the latitude and longitude are converted through their own toString, so the
        // decimal separator stays a dot whatever the default locale is.
        val geoUri = if (navigation) {
            Uri.parse(
                String.format(
                    "google.navigation:q=%s,%s",
                    geo.latitude,
                    geo.longitude
                )
            )
        } else {
            Uri.parse(String.format("geo:%s,%s", geo.latitude, geo.longitude))
        }

        val mapIntent = Intent("android.intent.action.VIEW", geoUri)
        // Pinning the package makes only Google Maps able to resolve the intent, instead of any
        // app that handles geo or navigation URIs.
        mapIntent.setPackage("com.google.android.apps.maps")

        // resolveActivity returns null when no installed activity matches, and startActivity is
        // skipped in that case, so it cannot throw ActivityNotFoundException.
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
        } else {
            android.widget.Toast
                .makeText(
                    activity,
                    ResourceIds.maps_not_installed,
                    android.widget.Toast.LENGTH_SHORT
                )
                .show()
        }
    }
}
