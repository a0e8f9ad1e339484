/*
 * Holds one scanned barcode: its format, type, optional timestamp and raw value, plus optional
 * parsed payloads such as SMS, URL, Wi-Fi or contact, and mutable fields for image paths, template
 * state and text styling. It implements Parcelable by hand, so it can travel in Android Bundles
 * and Intents. writeToParcel and CREATOR.createFromParcel must keep exactly the same field order.
 * Each nested payload is preceded by a 0/1 presence flag.
 */
package com.privevel.support.model.barcode

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.privevel.support.model.barcode.data.CalendarEvent
import com.privevel.support.model.barcode.data.Contact
import com.privevel.support.model.barcode.data.Email
import com.privevel.support.model.barcode.data.Geo
import com.privevel.support.model.barcode.data.Phone
import com.privevel.support.model.barcode.data.Sms
import com.privevel.support.model.barcode.data.Url
import com.privevel.support.model.barcode.data.Whatsapp
import com.privevel.support.model.barcode.data.WiFi
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type

@Keep
data class BarcodeDetails(val format: Format,
                          val type: Type,
                          val timeStamp:String?,
                          val rawValue: String,
                          val text : String? = null,
                          val sms : Sms? = null,
                          val url : Url? = null,
                          val wiFi : WiFi? = null,
                          val phone : Phone? = null,
                          val email : Email? = null,
                          val geo : Geo? = null,
                          val contact : Contact? = null,
                          val calendarEvent : CalendarEvent? = null,
                          val whatsapp : Whatsapp? = null,
                          val isbn : String? = null,
                          var qrThumbPath : String? =null,
                          var qrOriginalPath : String? =null,
                          var isTemplate: Boolean = false,
                          var templateOriginal : String? =null,
                          var textValue : String?=null,
                          var textStyle : String?=null,
                          var textColor : String?=null,
                          var qrOption: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums travel as their constant names. createFromParcel turns them back with valueOf,
        // which throws IllegalArgumentException if a constant has been renamed or removed since
        // the parcel was written.
        parcel.writeString(format.name)
        parcel.writeString(type.name)
        // writeString accepts null, and readString on the reading side gives the null back, so the
        // nullable strings need no presence flag.
        parcel.writeString(timeStamp)
        parcel.writeString(rawValue)
        parcel.writeString(text)
        // Writes 0 for an absent payload. For a present one it writes 1 and then the payload's own
        // fields. For example, with sms null and url set, the stream holds 0, then 1 and the url
        // fields. The reader checks each flag before calling that type's CREATOR.
        if (sms == null) parcel.writeInt(0) else { parcel.writeInt(1); sms.writeToParcel(parcel, flags)}
        if (url == null) parcel.writeInt(0) else { parcel.writeInt(1); url.writeToParcel(parcel, flags)}
        if (wiFi == null) parcel.writeInt(0) else { parcel.writeInt(1); wiFi.writeToParcel(parcel, flags)}
        if (phone == null) parcel.writeInt(0) else { parcel.writeInt(1); phone.writeToParcel(parcel, flags)}
        if (email == null) parcel.writeInt(0) else { parcel.writeInt(1); email.writeToParcel(parcel, flags)}
        if (geo == null) parcel.writeInt(0) else { parcel.writeInt(1); geo.writeToParcel(parcel, flags)}
        if (contact == null) parcel.writeInt(0) else { parcel.writeInt(1); contact.writeToParcel(parcel, flags)}
        if (calendarEvent == null) parcel.writeInt(0) else { parcel.writeInt(1); calendarEvent.writeToParcel(parcel, flags)}
        if (whatsapp == null) parcel.writeInt(0) else { parcel.writeInt(1); whatsapp.writeToParcel(parcel, flags)}
        // The remaining strings follow the payloads in constructor order, matching the reads in
        // createFromParcel.
        parcel.writeString(isbn)
        parcel.writeString(qrThumbPath)
        parcel.writeString(qrOriginalPath)
        // Parcel has no Boolean writer used here, so true becomes 1 and false becomes 0. The
        // reader treats any nonzero value as true.
        parcel.writeInt(if (isTemplate) 1 else 0)
        parcel.writeString(templateOriginal)
        parcel.writeString(textValue)
        parcel.writeString(textStyle)
        parcel.writeString(textColor)
        parcel.writeString(qrOption)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion object is named CREATOR because the Parcelable mechanism looks up a static
     * field with that name.
     */
    companion object CREATOR : Parcelable.Creator<BarcodeDetails> {
        /**
         * The arguments are positional, and Kotlin evaluates them left to right, so each read
         * consumes the value written at the same position. A new field must go in the same slot in
         * both methods. The !! on format, type and rawValue throws if the parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeDetails = BarcodeDetails(
            Format.valueOf(parcel.readString()!!),
            Type.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Sms.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Url.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else WiFi.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Phone.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Email.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Geo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CalendarEvent.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Whatsapp.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        /**
         * Creates an array of the requested size filled with nulls, as the Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<BarcodeDetails?> = arrayOfNulls(size)
    }
}
