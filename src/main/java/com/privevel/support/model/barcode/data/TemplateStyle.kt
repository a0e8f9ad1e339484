package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class TemplateStyle(val templateId : Int) : Parcelable {
    /**
     * Declared outside the primary constructor, so equals, hashCode, copy and toString ignore
     * these three properties.
     */
    var templateName : String? = null
    var templateThumb : String? = null
    var templateOriginal : String? = null

    // templateId is not part of the parcel; restored instances get 0
    constructor(parcel: Parcel) : this(0) {
        templateName = parcel.readString()
        templateThumb = parcel.readString()
        templateOriginal = parcel.readString()
    }

    companion object : Parceler<TemplateStyle> {
        /**
         * Writes only the three strings, in the order the Parcel constructor reads them back.
         */
        override fun TemplateStyle.write(parcel: Parcel, flags: Int) {
            parcel.writeString(templateName)
            parcel.writeString(templateThumb)
            parcel.writeString(templateOriginal)
        }

        override fun create(parcel: Parcel): TemplateStyle {
            return TemplateStyle(parcel)
        }
    }
}
