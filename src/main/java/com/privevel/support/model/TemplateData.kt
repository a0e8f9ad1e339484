/*
 * Template record that Gson fills from JSON and that passes between Android components as a
 * Parcelable, with hand-written serialization in writeToParcel and Creator.
 */
package com.privevel.support.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class TemplateData(
    var id: Int,
    var templateName: String,
    var templateThumb: String,
    var templateOriginal: String,
    var templateOption: String,
    var isPro: Boolean
): Parcelable {

    /**
     * Write order must match the reads in createFromParcel exactly, since a Parcel carries no
     * field names; isPro travels as int 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(templateName)
        parcel.writeString(templateThumb)
        parcel.writeString(templateOriginal)
        parcel.writeString(templateOption)
        parcel.writeInt(if (isPro) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TemplateData> {
        override fun createFromParcel(parcel: Parcel): TemplateData {
            return TemplateData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TemplateData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateData> = Creator()
    }
}
