package app.databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Views of activity_qr_code_generate, built by ViewBindingSupplier case 14; container is the
 * fragmentContainer frame that receives the form.
 */
class QrCodeGenerateBinding(
    val root: ConstraintLayout,
    val container: FrameLayout,
    val toolbar: MaterialToolbar
)
