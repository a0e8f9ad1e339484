/*
 * Carries a template id plus optional name, thumbnail and original strings; @Parcelize parcels it
 * through the companion Parceler, whose create hands the Parcel to the secondary constructor.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class TemplateStyle(val templateId : Int) : Parcelable {
    /**
     * These are declared in the body rather than the primary constructor, so the generated equals,
     * hashCode and copy consider only templateId.
     */
    var templateName : String? = null
    var templateThumb : String? = null
    var templateOriginal : String? = null

    constructor(parcel: Parcel) : this(parcel.readInt()) {
        templateName = parcel.readString()
        templateThumb = parcel.readString()
        templateOriginal = parcel.readString()
    }

    companion object : Parceler<TemplateStyle> {
        /**
         * Writes the id and the three strings, in the order the Parcel constructor reads them back.
         */
        override fun TemplateStyle.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(templateId)
            parcel.writeString(templateName)
            parcel.writeString(templateThumb)
            parcel.writeString(templateOriginal)
        }

        override fun create(parcel: Parcel): TemplateStyle {
            return TemplateStyle(parcel)
        }
    }
}
