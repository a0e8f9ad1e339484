package whatsapp

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * Views of layout_whatsapp, assigned one by one after the lookups.
 */
class WhatsappFields {
    lateinit var generateButton: View
    lateinit var editPhone: TextInputEditText
    lateinit var editText: TextInputEditText
    lateinit var textCode: TextInputEditText
}
