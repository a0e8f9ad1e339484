package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * Views of activity_feedback, built by ViewBindingSupplier case 12. messageInput is the
 * edit_text_feedback field.
 */
class FeedbackBinding(
    val root: ConstraintLayout,
    val buttonSendMail: MaterialButton,
    val messageInput: TextInputEditText,
    val toolbar: MaterialToolbar
)
