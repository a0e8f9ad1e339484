// Stand-in for material's internal UtcDates (not material): f = today's calendar in UTC.
package com.google.android.material.datepicker

import java.util.Calendar
import java.util.TimeZone

object G_2 {
    @JvmStatic
    fun f(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}
