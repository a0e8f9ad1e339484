package app.databinding

import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of activity_scan_result, built by ViewBindingSupplier case 16. main is the root again;
 * constraintLayout holds the action cards; resultText is the decoded text (txtDecoded).
 */
class ScanResultBinding(
    val root: CoordinatorLayout,
    val constraintLayout: FlexboxLayout,
    val ivIcon: ShapeableImageView,
    val layoutAd: LinearLayout,
    val layoutCopy: MaterialCardView,
    val layoutEditQr: MaterialCardView,
    val layoutShare: MaterialCardView,
    val main: CoordinatorLayout,
    val toolbar: MaterialToolbar,
    val txtDate: MaterialTextView,
    val resultText: MaterialTextView,
    val txtTypeText: MaterialTextView,
)
