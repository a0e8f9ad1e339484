package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView

/**
 * Views of fragment_settings that SettingsFragment and its listeners use, in the order
 * SettingsFragment passes them.
 */
class FragmentSettingsBinding(
    val root: NestedScrollView,
    val layoutBeepSound: MaterialCardView,
    val layoutFeedback: MaterialCardView,
    val layoutLanguage: MaterialCardView,
    val layoutMoreApps: MaterialCardView,
    val layoutPrivacy: MaterialCardView,
    val layoutPro: ConstraintLayout,
    val layoutPurchaseRestore: MaterialCardView,
    val layoutRateUs: MaterialCardView,
    val layoutShare: MaterialCardView,
    val layoutVibrate: MaterialCardView,
    val switchBeepSound: MaterialSwitch,
    val switchVibrate: MaterialSwitch,
    val txtDefaultLanguage: MaterialTextView
)
