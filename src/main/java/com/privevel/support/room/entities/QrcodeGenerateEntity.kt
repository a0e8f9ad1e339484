/*
 * Carries a generated-code row across Parcel boundaries by writing id then details and reading
 * them back through the shared ParcelCreators.
 */
package com.privevel.support.room.entities

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreators

/**
 * A row of qrcode_generate_table: a generated code as the JSON of its BarcodeDetails. An id of 0
 * lets the database pick the next one; the same id again replaces that row.
 */
class QrcodeGenerateEntity(val id: Int, val details: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ParcelCreators kind 1 reads them back in this order.
        parcel.writeInt(id)
        parcel.writeString(details)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a public static field, which is where Android looks for it when
         * rebuilding the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreators(1)
    }
}
