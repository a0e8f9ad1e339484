// Stand-ins for material's text-field end-icon delegates under obfuscated names (not material):
// the clear-text (c_2), dropdown (i) and password-toggle (u_2) delegates whose clicks
// BarcodeTypeClickListener kinds 14-16 carry. Nothing in the app creates them.
package com.google.android.material.textfield

import android.widget.EditText

abstract class c_2 {
    @JvmField var i: EditText? = null
    abstract fun q()
}

abstract class i {
    abstract fun u()
}

abstract class u_2 {
    lateinit var f: EditText
    abstract fun q()
}
