/*
 * Holds a link with an optional title and parcels both as strings, title first; CREATOR reads them
 * back through the Parcel constructor.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable

data class Url(val title: String?, val url: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Url> = object : Parcelable.Creator<Url> {
            override fun createFromParcel(source: Parcel): Url = Url(source)
            override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!
    )
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(url)
    }

}
