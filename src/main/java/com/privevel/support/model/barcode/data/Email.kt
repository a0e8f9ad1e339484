/*
 * Represents an email message, formats it as a mailto URI through toString, and writes its fields
 * to a Parcel in the order that CREATOR reads them back.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable
import java.net.URLEncoder

data class Email(
    val email: String,
    val emailCC: String?,
    val subject: String?,
    val message: String?,
    val type: ContactType?
) : Parcelable {

    // URL-encodes the text but keeps spaces readable
    private fun String.esc(): String {
        // URLEncoder turns a space into "+" and a literal "+" into "%2B", so the replace changes
        // only spaces: "Hi & bye" becomes "Hi+%26+bye", then "Hi %26 bye".
        return URLEncoder.encode(this, Charsets.UTF_8.name()).replace("+", " ")
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("mailto:$email")
        if (listOf(
                emailCC, subject, message
            ).any { !it.isNullOrEmpty() }
        ) {
            stringBuilder.append("?")
        }
        val params = buildList {
            if (!emailCC.isNullOrEmpty()) add("cc=$emailCC")
            if (!subject.isNullOrEmpty()) add("subject=${subject.esc()}")
            if (!message.isNullOrEmpty()) add("body=${message.esc()}")
        }
        stringBuilder.append(params.joinToString("&"))
        return stringBuilder.toString()
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(email)
            writeString(emailCC)
            writeString(subject)
            writeString(message)
            // The type is stored as a 0/1 presence flag followed by its name, which
            // createFromParcel turns back into a value with valueOf.
            when (type) {
                null -> writeInt(0)
                else -> writeInt(1).also {
                    writeString(type.name)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
            override fun createFromParcel(source: Parcel) = Email(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                when (source.readInt()) {
                    0 -> null
                    else -> ContactType.valueOf(source.readString()!!)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Email>(size)
        }
    }
}
