// Stand-in for material's date-picker dialog internals under obfuscated names (not material):
// the input-mode toggle that BarcodeTypeClickListener kind 13 flips. Nothing in the app shows it.
package com.google.android.material.datepicker

import android.view.View
import com.google.android.material.internal.CheckableImageButton

abstract class u_2 {
    lateinit var A: View
    lateinit var y: CheckableImageButton
    @JvmField var n: Int = 0

    abstract fun g(): SelectionHolder
    abstract fun k(toggle: CheckableImageButton)
    abstract fun j()

    interface SelectionHolder {
        fun b0(): Boolean
    }
}
