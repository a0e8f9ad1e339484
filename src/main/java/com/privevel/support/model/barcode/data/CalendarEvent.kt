/*
 * Holds a calendar event's five optional text fields, renders the non-null ones as labelled text,
 * and passes between Android components as a Parcelable whose strings are written and read back in
 * one fixed order.
 */
package com.privevel.support.model.barcode.data

import android.os.Parcel
import android.os.Parcelable

data class CalendarEvent(
    val name: String?,
    val start: String?,
    val end: String?,
    val location: String?,
    val note: String?
) : Parcelable {

    /**
     * Adds a labelled line for each non-null field in the order subject, start, end, location,
     * description; empty strings still print. Every line but the description is followed by a
     * blank line, so name "Party" plus note "Bring food" gives "Subject: Party\n\nDescription:
     * Bring food\n".
     */
    fun stringBuilder(): StringBuilder {

        val stringBuilder = StringBuilder()

        if (name != null) {
            stringBuilder.append("Subject: $name")
            stringBuilder.append("\n\n")
        }
        if (start != null) {
            stringBuilder.append("Start: $start")
            stringBuilder.append("\n\n")
        }
        if (end != null) {
            stringBuilder.append("End: $end")
            stringBuilder.append("\n\n")
        }
        if (location != null) {
            stringBuilder.append("Location: $location")
            stringBuilder.append("\n\n")
        }
        if (note != null) {
            stringBuilder.append("Description: $note")
            stringBuilder.append("\n")
        }

        return stringBuilder
    }

    override fun describeContents() = 0

    /**
     * This write order must match the argument order in createFromParcel, because a Parcel has no
     * field names and is read back strictly in sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(start)
            writeString(end)
            writeString(location)
            writeString(note)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEvent> = object : Parcelable.Creator<CalendarEvent> {
            override fun createFromParcel(source: Parcel) = CalendarEvent(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<CalendarEvent>(size)
        }
    }
}
