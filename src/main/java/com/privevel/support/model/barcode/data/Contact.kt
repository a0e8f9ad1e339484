/*
 * Holds a contact's fields, turns them into labelled text for display, and passes between Android
 * components as a Parcelable. The phone and email lists are written by calling each Phone's and
 * Email's own writeToParcel, and CREATOR reads them back through their CREATORs. For that reason
 * the flag, size and element layout must stay the same on both sides. Plain strings and string
 * lists are written in the same order in which the constructor declares them.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class Contact(
    val name: String?,
    val nickName:  List<String> ?,
    val phones:   List<Phone>?,
    val emails:  List<Email>?,
    val companyName: String?,
    val jobTitle: String?,
    val address: String?,
    val addressType: String?,
    val website: List<String>?,
    val birthDate: String?,
    val note: String?,
    val sound: String?
) : Parcelable {

    /**
     * Appends one labelled paragraph per present value, each ending in a blank line. Single
     * strings are skipped when null or empty. Nickname and website entries are printed one per
     * line, while phones with an empty number or emails with an empty address are left out.
     */
    override fun toString(): String {

        val stringBuilder = StringBuilder()

        if (!TextUtils.isEmpty(name)) {
            stringBuilder.append("Name: ").append(name)
            stringBuilder.append("\n\n")
        }

        nickName?.forEach { it ->
            stringBuilder.append("Nick Name: ").append(it).append("\n\n")
        }

        phones?.forEach { it ->
            if (!TextUtils.isEmpty(it.number)){
                stringBuilder.append("Phone: ").append(it.number).append("\n\n")
            }
        }

        emails?.forEach { it ->
            if (!TextUtils.isEmpty(it.email)){
                stringBuilder.append("Email: ").append(it.email).append("\n\n")
            }
        }

        if (!TextUtils.isEmpty(companyName)) {
            stringBuilder.append("Company: ").append(companyName).append("\n\n")
        }
        if (!TextUtils.isEmpty(jobTitle)) {
            stringBuilder.append("Job title: ").append(jobTitle).append("\n\n")
        }
        if (!TextUtils.isEmpty(address)) {
            stringBuilder.append("Address: ").append(address).append("\n\n")
        }
        if (!TextUtils.isEmpty(birthDate)) {
            stringBuilder.append("Birth Date: ").append(birthDate).append("\n\n")
        }
        // Unlike the other single fields, sound is checked only for null, so an empty string still
        // produces a "Sound: " line.
        if (sound != null) {
            stringBuilder.append("Sound: ").append(sound).append("\n\n")
        }

        website?.forEach { it ->
            stringBuilder.append("Url: ").append(it).append("\n\n")
        }

        if (!TextUtils.isEmpty(note)) {
            stringBuilder.append("Note: ").append(note).append("\n\n")
        }

        return stringBuilder.toString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeStringList(nickName)

        // Each nullable list is written as 0 for null, or as 1 followed by the element count and
        // then each element in order. An empty list writes 1 then 0 and reads back as an empty
        // list, not as null.
        if (phones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(phones.size)
            phones.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (emails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(emails.size)
            emails.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        // The remaining fields follow the two lists in constructor order, matching the trailing
        // reads in createFromParcel.
        dest.apply {
            writeString(companyName)
            writeString(jobTitle)
            writeString(address)
            writeString(addressType)
            writeStringList(website)
            writeString(birthDate)
            writeString(note)
            writeString(sound)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(source: Parcel): Contact {
                return Contact(
                    source.readString(),
                    source.createStringArrayList(),
                    when (source.readInt()) {
                        0 -> null
                        else -> with(source) {
                            // Any non-zero flag means a list follows. The count sizes the
                            // ArrayList, and the loop runs exactly that many times, with each pass
                            // reading one Phone from the parcel.
                            val len = readInt()
                            val list: MutableList<Phone> = ArrayList(len)
                            (len downTo 1).forEach { it ->
                                list.add(Phone.CREATOR.createFromParcel(source))
                            }
                            list
                        }
                    },
                    when (source.readInt()) {
                        0 -> null
                        else -> with(source) {
                            // This uses the same flag, count and element layout as phones, here
                            // for emails.
                            val len = readInt()
                            val list: MutableList<Email> = ArrayList(len)
                            (len downTo 1).forEach { it ->
                                list.add(Email.CREATOR.createFromParcel(source))
                            }
                            list
                        }
                    },
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
        }
    }
}
