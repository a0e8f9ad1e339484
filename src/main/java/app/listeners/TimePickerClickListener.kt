/*
 * Each tap opens a new dialog starting at the hour and minute fixed at construction, not at the
 * last chosen time; the chosen time goes to the field and to the layout's code.
 */
package app.listeners

import android.app.TimePickerDialog
import android.view.View
import java.util.Locale

/**
 * Opens a 24-hour time picker at [hour]:[minute] for the calendar form; kind 0 sets the start time,
 * kind 1 the end time, as "HH:mm" in the field and "HHmm00" in the event code.
 */
class TimePickerClickListener(
    @JvmField val layout: EventCalendarLayout,
    @JvmField val hour: Int,
    @JvmField val minute: Int,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        TimePickerDialog(layout.context, { _, hourOfDay, minuteOfHour ->
            val text = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minuteOfHour)
            // Seconds are always zero, and Locale.ENGLISH keeps ASCII digits: 9:05 gives "09:05"
            // and "090500".
            val code = String.format(Locale.ENGLISH, "%02d%02d%02d", hourOfDay, minuteOfHour, 0)
            // Every kind other than 0 sets the end time.
            if (kind == 0) {
                layout.binding.editStartTime.setText(text)
                layout.startTimeCode = code
            } else {
                layout.binding.editEndTime.setText(text)
                layout.endTimeCode = code
            }
        }, hour, minute, true).show()
    }
}
