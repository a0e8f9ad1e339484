package app.databinding

import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * fragment_history's views: the two lists, the tabs, the two "no data" texts and the flipper
 * (child 0 the generated list, 1 the scans).
 */
class FragmentHistoryBinding(
    val root: ConstraintLayout,
    val rvGenerate: RecyclerView,
    val rvScan: RecyclerView,
    val tabLayout: TabLayout,
    val txtGeneDataNotFound: MaterialTextView,
    val txtScanDataNotFound: MaterialTextView,
    val viewFlipper: ViewFlipper,
)
