/*
 * Holds network credentials, a hidden flag and an optional encryption type, parceled as ssid,
 * password, hidden as an int, then a presence flag followed by the encryption name; the Parcel
 * constructor reads in that order.
 */
package com.privevel.support.model.barcode.data

import app.content.EncryptionType

import android.os.Parcel
import android.os.Parcelable

data class WiFi(val ssid: String?, val password: String?, val isHidden : Boolean = false, val encryption : EncryptionType?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WiFi> = object : Parcelable.Creator<WiFi> {
            override fun createFromParcel(source: Parcel): WiFi = WiFi(source)
            override fun newArray(size: Int): Array<WiFi?> = arrayOfNulls(size)
        }
    }

    /**
     * Hidden comes back true for any nonzero int, so the 1 written for true round-trips, and a 0
     * encryption flag yields null without reading a name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().run { if(this == 0) null else EncryptionType.valueOf(parcel.readString()!!)}
    )
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(ssid)
        writeString(password)
        writeInt(if (isHidden) 1 else 0)
        if (encryption == null ) writeInt(0) else {
            writeInt(1)
            writeString(encryption.name)
        }
    }

}
