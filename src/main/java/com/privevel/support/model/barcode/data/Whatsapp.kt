/*
 * Holds a phone number and message and parcels them as two strings, phone first; the Parcel
 * constructor, used by CREATOR, reads them back in that order.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable

data class Whatsapp(val phone : String, val message : String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Whatsapp> = object : Parcelable.Creator<Whatsapp> {
            override fun createFromParcel(source: Parcel): Whatsapp = Whatsapp(source)
            override fun newArray(size: Int): Array<Whatsapp?> = arrayOfNulls(size)
        }
    }

    /**
     * Both reads assert non-null, matching the non-null properties that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(phone)
        writeString(message)
    }

}
