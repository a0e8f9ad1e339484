package views

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The views of fragment_dialog_generate_history_more that BarcodeOptionsDialog keeps.
 */
class BarcodeOptionsBinding(
    val root: ConstraintLayout,
    val btnClose: MaterialButton,
    val layoutDelete: MaterialCardView,
    val layoutEdit: MaterialCardView,
    val layoutShare: MaterialCardView,
    val layoutView: MaterialCardView,
)
