package bindings

import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * The binding of layout_apps: the store-link field.
 */
class AppsFormBinding(
    @JvmField val root: LinearLayout,
    @JvmField val button: MaterialButton,
    @JvmField val editLink: TextInputEditText
)
