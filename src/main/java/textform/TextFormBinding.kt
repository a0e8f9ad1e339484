package textform

import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * Views of layout_text, assigned one by one after the lookups; kind is 0 for the text form.
 */
class TextFormBinding(@JvmField val kind: Int) {
    lateinit var editText: TextInputEditText
    lateinit var layoutClipData: FrameLayout
    lateinit var textSubTitle: MaterialTextView
    lateinit var textText: MaterialTextView
    lateinit var textTextCounter: MaterialTextView
    lateinit var textTitle: MaterialTextView
}
