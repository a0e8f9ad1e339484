package databinding

import android.view.View
import com.google.android.material.button.MaterialButton

/**
 * Views of an editor panel (layout_edit_dots, _eyes, _template, _logo, _color): its close and done
 * buttons, then the panel's other views in the order they were found.
 */
class EditorPanelBinding(
    val root: View,
    val btnClose: MaterialButton,
    val btnDone: MaterialButton,
    vararg val views: View
)
