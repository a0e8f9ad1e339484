/*
 * Turns an ML Kit Barcode into the app's BarcodeDetails. The format flag and the value type pick
 * enum entries, each structured payload that ML Kit filled becomes its matching data class, and
 * payloads it left null stay null. Missing strings mostly become empty strings. Two private
 * helpers map e-mail payloads and ML Kit's type numbers for phones, e-mails and addresses.
 */
package converters

import app.content.EncryptionType
import app.util.ViewFinder
import com.google.mlkit.vision.barcode.common.Barcode
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.data.CalendarEvent
import com.privevel.support.model.barcode.data.Contact
import com.privevel.support.model.barcode.data.ContactType
import com.privevel.support.model.barcode.data.Email
import com.privevel.support.model.barcode.data.Geo
import com.privevel.support.model.barcode.data.Phone
import com.privevel.support.model.barcode.data.Sms
import com.privevel.support.model.barcode.data.Url
import com.privevel.support.model.barcode.data.WiFi
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type

/**
 * A scanned barcode as the details the app shows and stores, dated now. Format and ContactType
 * list ML Kit's codes in ML Kit's order: the format flags 1, 2, 4 ... 4096 are the Format entries
 * after UNKNOWN, a phone, e-mail or address type is the index of its entry. A value type the app
 * has no case for (product, ISBN, unknown) is text.
 */
fun toBarcodeDetails(barcode: Barcode): BarcodeDetails {
    // Example: format 8 has three trailing zeros, which gives 4, CODABAR; a format of 0 or below
    // gives 0, UNKNOWN. Only the lowest set bit counts, and an index past the end falls back to
    // UNKNOWN through getOrElse.
    val format = if (barcode.format > 0) Integer.numberOfTrailingZeros(barcode.format) + 1 else 0
    return BarcodeDetails(
        format = Format.entries.getOrElse(format) { Format.UNKNOWN },
        type = when (barcode.valueType) {
            Barcode.TYPE_CONTACT_INFO -> Type.TYPE_CONTACT
            Barcode.TYPE_EMAIL -> Type.TYPE_EMAIL
            Barcode.TYPE_PHONE -> Type.TYPE_PHONE
            Barcode.TYPE_SMS -> Type.TYPE_SMS
            Barcode.TYPE_URL -> Type.TYPE_URL
            Barcode.TYPE_WIFI -> Type.TYPE_WIFI
            Barcode.TYPE_GEO -> Type.TYPE_GEO
            Barcode.TYPE_CALENDAR_EVENT -> Type.TYPE_CALENDAR
            else -> Type.TYPE_TEXT
        },
        timeStamp = ViewFinder.currentDate(),
        rawValue = barcode.rawValue ?: "",
        text = barcode.displayValue,
        sms = barcode.sms?.let { Sms(it.phoneNumber ?: "", it.message ?: "") },
        url = barcode.url?.let { Url(it.title, it.url ?: "") },
        wiFi = barcode.wifi?.let {
            // Only WPA and WEP are recognised; every other encryption code, open included, is
            // stored as OPEN.
            val encryption = when (it.encryptionType) {
                Barcode.WiFi.TYPE_WPA -> EncryptionType.WPA
                Barcode.WiFi.TYPE_WEP -> EncryptionType.WEP
                else -> EncryptionType.OPEN
            }
            WiFi(it.ssid, it.password, false, encryption)
        },
        phone = barcode.phone?.let { Phone(it.number ?: "", contactType(it.type)) },
        email = barcode.email?.let { toEmail(it) },
        geo = barcode.geoPoint?.let { Geo(it.lat, it.lng) },
        contact = barcode.contactInfo?.let { info ->
            val address = info.addresses.firstOrNull()
            // Only the first postal address is kept: its lines are joined with spaces and its type
            // is stored as the ContactType name. With no address, both stay null.
            Contact(
                info.name?.formattedName, null,
                info.phones.map { Phone(it.number ?: "", contactType(it.type)) },
                info.emails.map { toEmail(it) },
                info.organization, info.title,
                address?.addressLines?.joinToString(" "), address?.let { contactType(it.type).name },
                info.urls, null, null, null,
            )
        },
        calendarEvent = barcode.calendarEvent?.let {
            // Start and end keep ML Kit's raw date text rather than a parsed time; a missing end
            // gives null.
            CalendarEvent(it.summary, it.start.rawValue, it.end?.rawValue, it.location, it.description)
        },
    )
}

private fun toEmail(email: Barcode.Email) =
    Email(email.address ?: "", null, email.subject, email.body, contactType(email.type))

/**
 * Looks the type up by index: type 2 gives HOME, and any number outside 0 to 4, negative ones
 * included, gives UNKNOWN.
 */
private fun contactType(type: Int) = ContactType.entries.getOrElse(type) { ContactType.UNKNOWN }
