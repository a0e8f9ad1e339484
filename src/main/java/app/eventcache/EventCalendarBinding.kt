package app.eventcache

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * Views of layout_calendar that the calendar form reads; the labels are only checked for presence.
 */
class EventCalendarBinding(
    val root: View,
    val button: View,
    val editEndDate: TextInputEditText,
    val editEndTime: TextInputEditText,
    val editEventName: TextInputEditText,
    val editLocation: TextInputEditText,
    val editNote: TextInputEditText,
    val editStartDate: TextInputEditText,
    val editStartTime: TextInputEditText
)
