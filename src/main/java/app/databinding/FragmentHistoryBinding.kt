package app.databinding

import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * fragment_history's views: a the root, b the generated list, c the scanned list, d the tabs, e and
 * f the two "no data" texts, g the flipper (child 0 the generated list, 1 the scans).
 */
class FragmentHistoryBinding(
    val a: ConstraintLayout,
    val b: RecyclerView,
    val c: RecyclerView,
    val d: TabLayout,
    val e: MaterialTextView,
    val f: MaterialTextView,
    val g: ViewFlipper,
)
