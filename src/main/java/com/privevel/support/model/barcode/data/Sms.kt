/*
 * Holds an SMS recipient and message body, parcels them as two strings with the number first, and
 * renders them as smsto text through toString.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable

data class Sms(val number: String, val message: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For number 123 and message hi this gives smsto:123:hi, and an empty message drops the second
     * colon, giving smsto:123.
     */
    override fun toString(): String {
        var sms = "smsto:$number"
        if (message.isNotEmpty()) {
            sms += ":$message"
        }
        return sms
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(message)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Sms> = object : Parcelable.Creator<Sms> {
            override fun createFromParcel(source: Parcel): Sms {
                return Sms(source.readString()!!,
                        source.readString()!!)
            }

            override fun newArray(size: Int): Array<Sms?> {
                return arrayOfNulls(size)
            }
        }

    }
}
