package views

import android.view.View
import android.widget.LinearLayout

/**
 * Views of layout_edit_text that LayoutEditText keeps after its lookups.
 */
class EditorViewRefs {
    lateinit var btnClose: View
    lateinit var btnDone: View
    lateinit var editText: View
    lateinit var layoutFonts: LinearLayout
}
