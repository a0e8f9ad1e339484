/*
 * Gives all three TextWatcher callbacks empty bodies, so a subclass overrides only the callback it
 * needs.
 */
package com.privevel.android.rating

import android.text.Editable
import android.text.TextWatcher

abstract class MyTextWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
