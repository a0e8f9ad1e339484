/*
 * Holds a latitude/longitude pair and parcels it as two doubles, latitude first. createFromParcel
 * relies on Kotlin evaluating constructor arguments left to right to read them back into the same
 * fields.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable

data class Geo(val latitude: Double, val longitude: Double) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Geo> = object : Parcelable.Creator<Geo> {
            override fun createFromParcel(source: Parcel) =
                Geo(source.readDouble(), source.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<Geo>(size)
        }
    }
}
