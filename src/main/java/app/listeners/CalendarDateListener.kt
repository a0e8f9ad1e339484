/*
 * Writes the picked date into the layout's shared calendar before calling the update method, so
 * each update reads the date just chosen.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker

/**
 * Receives the date picked for the calendar form: kind 0 moves the start date, kind 1 the end date.
 */
class CalendarDateListener(@JvmField val layout: EventCalendarLayout, @JvmField val kind: Int) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month is zero-based, as DatePicker gives it and Calendar.set takes it.
        layout.calendar.set(year, month, dayOfMonth)
        // Every kind other than 0 updates the end date.
        if (kind == 0) {
            layout.updateStartDate()
        } else {
            layout.updateEndDate()
        }
    }
}
