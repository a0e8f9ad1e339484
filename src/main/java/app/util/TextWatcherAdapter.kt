/*
 * Adapts TextWatcher to a single callback fired on each change; the before and after hooks stay
 * empty.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the text length to [callback] on every change; the forms' character counters use it.
 */
class TextWatcherAdapter(private val callback: (Any?) -> Any?, @JvmField val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text reports a length of 0.
        callback(s?.length ?: 0)
    }

    override fun afterTextChanged(s: Editable?) {}
}
