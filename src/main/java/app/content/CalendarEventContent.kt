/*
 * Turns five optional event fields into the VEVENT block a QR code stores. encode writes them in a
 * fixed order (summary, location, note, start, end), and the data class gives equality over all
 * five.
 */
package app.content

/**
 * Represents a calendar event.
 *
 * @param[summary] The event's title.
 * @param[location] The address where the event takes place.
 * @param[start] The date and time from where the event starts from.
 * @param[end] The date and time from where the event ends at.
 */
data class CalendarEventContent(
    val summary: String?,
    val location: String?,
    val start: String?,
    val end: String?,
    val note: String?
) : ContentPayload {

    /**
     * Returns the event in the iCalendar VEVENT format.
     */
    override fun encode(): String {
        // Null fields are skipped, but empty strings are still written. Lines end in \n, and
        // END:VEVENT has no newline after it.
        val vevent = StringBuilder()
        vevent.append("BEGIN:VEVENT\n")

        if (summary != null) {
            vevent.append("SUMMARY:$summary\n")
        }

        if (location != null) {
            vevent.append("LOCATION:$location\n")
        }

        // The note is written under the DESCRIPTION key, between LOCATION and DTSTART.
        if (note != null) {
            vevent.append("DESCRIPTION:$note\n")
        }

        if (start != null) {
            // Only the TZID= prefix is added here. So start, and end below, must supply the zone
            // ID, a colon and the local date-time.
            vevent.append("DTSTART;TZID=$start\n")
        }

        if (end != null) {
            vevent.append("DTEND;TZID=$end\n")
        }
        // With only summary set to Meet, the result is BEGIN:VEVENT, SUMMARY:Meet and END:VEVENT
        // on three lines.
        vevent.append("END:VEVENT")

        return vevent.toString()
    }

    /**
     * Overrides the data class form only for the Calendar label; the values are printed as they
     * are, null included.
     */
    override fun toString(): String {
        return "Calendar(summary=$summary, location=$location, start=$start, end=$end, note=$note)"
    }
}
