package app.databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar

/**
 * Views of activity_qr_code_type, built by ViewBindingSupplier case 15; main is the root again.
 */
class QrCodeTypeBinding(
    val root: CoordinatorLayout,
    val main: CoordinatorLayout,
    val recyclerViewPersonal: RecyclerView,
    val recyclerViewSocial: RecyclerView,
    val toolbar: MaterialToolbar
)
