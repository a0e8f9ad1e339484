/*
 * Holds a phone number with an optional contact type and flattens it into an Android Parcel;
 * CREATOR rebuilds it through the Parcel constructor, which reads fields in the order
 * writeToParcel writes them.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable

data class Phone(val number : String, val type : ContactType?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Phone> = object : Parcelable.Creator<Phone> {
            override fun createFromParcel(source: Parcel): Phone = Phone(source)
            override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().run { if (this == 0) null else ContactType.valueOf(parcel.readString()!!)}
    )
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(number)
        // A 0 flag marks a missing type, while 1 is followed by the type's name, which the
        // constructor reads back by name.
        if(type == null) writeInt(0) else {
            writeInt(1)
            writeString(type.name)
        }
    }

}
