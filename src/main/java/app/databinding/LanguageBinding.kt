package app.databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * Views of activity_language, built by ViewBindingSupplier case 13. main is the root again, under
 * its id.
 */
class LanguageBinding(
    val root: CoordinatorLayout,
    val btnSave: MaterialButton,
    val main: CoordinatorLayout,
    val recyclerView: RecyclerView,
    val toolbar: MaterialToolbar
)
