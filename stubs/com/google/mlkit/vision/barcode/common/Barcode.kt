/*
 * Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning); it is NOT ML Kit. A barcode
 * decoded by ZXing; its structured fields come from ZXing's own parsing of the decoded text
 * (ResultParser: URL, Wi-Fi, vCard/MECARD, mailto/MATMSG, tel, SMSTO/sms, geo, VEVENT, else text).
 */
package com.google.mlkit.vision.barcode.common

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.WifiParsedResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Carries no bounding box, corner points, raw bytes or driver licence, all of which ML Kit's
 * Barcode can give.
 */
class Barcode internal constructor(result: Result) {
    private val parsed = ResultParser.parseResult(result)

    val rawValue: String? = result.text
    val displayValue: String? = parsed.displayResult
    val format: Int = FORMATS.firstOrNull { it.second == result.barcodeFormat }?.first ?: FORMAT_UNKNOWN
    /**
     * Never yields ML Kit's TYPE_UNKNOWN or TYPE_DRIVER_LICENSE. Whatever ZXing cannot class as
     * one of these types, such as a licence's text, becomes TYPE_TEXT.
     */
    val valueType: Int = when (parsed.type) {
        ParsedResultType.ADDRESSBOOK -> TYPE_CONTACT_INFO
        ParsedResultType.EMAIL_ADDRESS -> TYPE_EMAIL
        ParsedResultType.ISBN -> TYPE_ISBN
        ParsedResultType.TEL -> TYPE_PHONE
        ParsedResultType.PRODUCT -> TYPE_PRODUCT
        ParsedResultType.SMS -> TYPE_SMS
        ParsedResultType.URI -> TYPE_URL
        ParsedResultType.WIFI -> TYPE_WIFI
        ParsedResultType.GEO -> TYPE_GEO
        ParsedResultType.CALENDAR -> TYPE_CALENDAR_EVENT
        else -> TYPE_TEXT
    }
    val url = (parsed as? URIParsedResult)?.let { UrlBookmark(it.title, it.uri) }
    val email = (parsed as? EmailAddressParsedResult)
        ?.let { Email(Email.TYPE_UNKNOWN, it.tos?.firstOrNull(), it.subject, it.body) }
    val phone = (parsed as? TelParsedResult)?.let { Phone(it.number, Phone.TYPE_UNKNOWN) }
    val sms = (parsed as? SMSParsedResult)?.let { Sms(it.body, it.numbers?.firstOrNull()) }
    val wifi = (parsed as? WifiParsedResult)?.let { WiFi(it.ssid, it.password, WiFi.typeOf(it.networkEncryption)) }
    val geoPoint = (parsed as? GeoParsedResult)?.let { GeoPoint(it.latitude, it.longitude) }
    val contactInfo = (parsed as? AddressBookParsedResult)?.let { ContactInfo(it) }
    val calendarEvent = (parsed as? CalendarParsedResult)?.let { CalendarEvent(it) }

    class UrlBookmark internal constructor(val title: String?, val url: String?)

    class Email internal constructor(val type: Int, val address: String?, val subject: String?, val body: String?) {
        companion object {
            const val TYPE_UNKNOWN = 0
            const val TYPE_WORK = 1
            const val TYPE_HOME = 2
        }
    }

    class Phone internal constructor(val number: String?, val type: Int) {
        companion object {
            const val TYPE_UNKNOWN = 0
            const val TYPE_WORK = 1
            const val TYPE_HOME = 2
            const val TYPE_FAX = 3
            const val TYPE_MOBILE = 4
        }
    }

    class Sms internal constructor(val message: String?, val phoneNumber: String?)

    class WiFi internal constructor(val ssid: String?, val password: String?, val encryptionType: Int) {
        companion object {
            const val TYPE_OPEN = 1
            const val TYPE_WPA = 2
            const val TYPE_WEP = 3

            internal fun typeOf(encryption: String?) = when {
                encryption == null -> TYPE_OPEN
                encryption.contains("WEP", true) -> TYPE_WEP
                encryption.contains("WPA", true) || encryption.contains("SAE", true) -> TYPE_WPA
                else -> TYPE_OPEN
            }
        }
    }

    class GeoPoint internal constructor(val lat: Double, val lng: Double)

    /**
     * Holds only the formatted name, whereas ML Kit's PersonName also gives first, middle, last,
     * prefix, suffix and pronunciation.
     */
    class PersonName internal constructor(val formattedName: String?)

    class Address internal constructor(val type: Int, val addressLines: Array<String>) {
        companion object {
            const val TYPE_UNKNOWN = 0
            const val TYPE_WORK = 1
            const val TYPE_HOME = 2
        }
    }

    /** Types are the vCard labels (HOME, WORK, CELL, FAX) as ML Kit's type codes. */
    class ContactInfo internal constructor(card: AddressBookParsedResult) {
        val name = card.names?.firstOrNull()?.let { PersonName(it) }
        val organization: String? = card.org
        val title: String? = card.title
        val phones = card.phoneNumbers.orEmpty().mapIndexed { i, number ->
            Phone(number, typeOf(card.phoneTypes?.getOrNull(i), "FAX" to Phone.TYPE_FAX, "CELL" to Phone.TYPE_MOBILE,
                "WORK" to Phone.TYPE_WORK, "HOME" to Phone.TYPE_HOME))
        }
        val emails = card.emails.orEmpty().mapIndexed { i, address ->
            Email(typeOf(card.emailTypes?.getOrNull(i), "WORK" to Email.TYPE_WORK, "HOME" to Email.TYPE_HOME), address, null, null)
        }
        val urls = card.getURLs().orEmpty().toList()
        val addresses = card.addresses.orEmpty().mapIndexed { i, address ->
            Address(typeOf(card.addressTypes?.getOrNull(i), "WORK" to Address.TYPE_WORK, "HOME" to Address.TYPE_HOME),
                address.split('\n').filter { it.isNotBlank() }.toTypedArray())
        }

        private fun typeOf(label: String?, vararg types: Pair<String, Int>) =
            types.firstOrNull { label?.contains(it.first, true) == true }?.second ?: 0
    }

    class CalendarEvent internal constructor(event: CalendarParsedResult) {
        val summary: String? = event.summary
        val description: String? = event.description
        val location: String? = event.location
        val organizer: String? = event.organizer
        val start = CalendarDateTime(event.startTimestamp, event.isStartAllDay)
        val end = event.endTimestamp.takeIf { it >= 0 }?.let { CalendarDateTime(it, event.isEndAllDay) }
    }

    /** In local time; a date without a time (all day) is midnight UTC, as ZXing reads it. */
    class CalendarDateTime internal constructor(millis: Long, allDay: Boolean) {
        private val zone = if (allDay) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
        private val calendar = Calendar.getInstance(zone).apply { timeInMillis = millis }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hours = if (allDay) -1 else calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = if (allDay) -1 else calendar.get(Calendar.MINUTE)
        val seconds = if (allDay) -1 else calendar.get(Calendar.SECOND)
        /**
         * isUtc is true only for all-day dates. A timed value given in UTC is moved to local time
         * and reports false, while ML Kit's isUtc tells whether the value in the code was in UTC.
         */
        val isUtc = allDay
        /**
         * Rebuilt from the parsed time, so it can differ from the barcode's text, which ML Kit
         * returns as scanned. For example, 12:00 UTC read in a UTC+2 zone comes out ending
         * T140000, with no Z.
         */
        val rawValue: String = SimpleDateFormat(if (allDay) "yyyyMMdd" else "yyyyMMdd'T'HHmmss", Locale.US)
            .apply { timeZone = zone }.format(calendar.time)
    }

    companion object {
        const val FORMAT_UNKNOWN = -1
        const val FORMAT_ALL_FORMATS = 0
        const val FORMAT_CODE_128 = 1
        const val FORMAT_CODE_39 = 2
        const val FORMAT_CODE_93 = 4
        const val FORMAT_CODABAR = 8
        const val FORMAT_DATA_MATRIX = 16
        const val FORMAT_EAN_13 = 32
        const val FORMAT_EAN_8 = 64
        const val FORMAT_ITF = 128
        const val FORMAT_QR_CODE = 256
        const val FORMAT_UPC_A = 512
        const val FORMAT_UPC_E = 1024
        const val FORMAT_PDF417 = 2048
        const val FORMAT_AZTEC = 4096

        const val TYPE_CONTACT_INFO = 1
        const val TYPE_EMAIL = 2
        const val TYPE_ISBN = 3
        const val TYPE_PHONE = 4
        const val TYPE_PRODUCT = 5
        const val TYPE_SMS = 6
        const val TYPE_TEXT = 7
        const val TYPE_URL = 8
        const val TYPE_WIFI = 9
        const val TYPE_GEO = 10
        const val TYPE_CALENDAR_EVENT = 11

        /** ML Kit's formats and the ZXing format that reads each. */
        internal val FORMATS = listOf(
            FORMAT_CODE_128 to BarcodeFormat.CODE_128, FORMAT_CODE_39 to BarcodeFormat.CODE_39,
            FORMAT_CODE_93 to BarcodeFormat.CODE_93, FORMAT_CODABAR to BarcodeFormat.CODABAR,
            FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX, FORMAT_EAN_13 to BarcodeFormat.EAN_13,
            FORMAT_EAN_8 to BarcodeFormat.EAN_8, FORMAT_ITF to BarcodeFormat.ITF,
            FORMAT_QR_CODE to BarcodeFormat.QR_CODE, FORMAT_UPC_A to BarcodeFormat.UPC_A,
            FORMAT_UPC_E to BarcodeFormat.UPC_E, FORMAT_PDF417 to BarcodeFormat.PDF_417,
            FORMAT_AZTEC to BarcodeFormat.AZTEC,
        )
    }
}
