package bindings

import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * The binding of layout_contact: its eight edit fields.
 */
class ContactFormBinding(
    @JvmField val root: LinearLayout,
    @JvmField val button: MaterialButton,
    @JvmField val editAddress: TextInputEditText,
    @JvmField val editCompanyName: TextInputEditText,
    @JvmField val editEmail: TextInputEditText,
    @JvmField val editJobTitle: TextInputEditText,
    @JvmField val editName: TextInputEditText,
    @JvmField val editNote: TextInputEditText,
    @JvmField val editPhone: TextInputEditText,
    @JvmField val editWebsite: TextInputEditText
)
