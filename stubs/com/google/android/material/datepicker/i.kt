// Stand-in for material's internal DateFormatTextWatcher (not material): a = its text field and
// the error-clearing step, c = the date format.
package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

abstract class i {
    lateinit var a: TextInputLayout
    lateinit var c: DateFormat

    abstract fun a()
}
