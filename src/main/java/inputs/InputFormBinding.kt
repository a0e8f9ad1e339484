/*
 * Holds one phone-number form's views; the fields the other form lacks are left null.
 */
package inputs

import android.view.View

/**
 * Views of the phone-number forms: the phone form keeps its country-code field (textCode), the SMS
 * form its message field and counter.
 */
class InputFormBinding(
    val root: View,
    val button: View,
    val phoneEditText: View,
    val messageEditText: View?,
    val textCounter: View?,
    val textCode: View?
) {
    /**
     * Phone form: the message field and the counter are null.
     */
    constructor(root: View, button: View, phoneEditText: View, textCode: View) :
        this(root, button, phoneEditText, null, null, textCode)

    /**
     * SMS form: textCode is null. The two constructors are told apart by their number of
     * arguments.
     */
    constructor(root: View, button: View, phoneEditText: View, messageEditText: View, textCounter: View) :
        this(root, button, phoneEditText, messageEditText, textCounter, null)
}
