package app.databinding

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of activity_purchase, built by ViewBindingSupplier case 0: the buy button is
 * layoutPurchase, restore txtPurchaseRestore, close ivClose; priceText is txtPurchase.
 */
class ActivityPurchaseBinding(
    val root: ConstraintLayout,
    val appBarLayout: AppBarLayout,
    val backgroundImage: ShapeableImageView,
    val foregroundImage: ShapeableImageView,
    val tertiaryButton: MaterialButton,
    val primaryButton: LinearLayout,
    val container: ConstraintLayout,
    val progressBarView: MaterialCardView,
    val priceText: MaterialTextView,
    val secondaryButton: MaterialButton
)
