package app.databinding

import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** Views of activity_app_licence, built by ViewBindingSupplier's last branch. */
class AppLicenceBinding(val root: CoordinatorLayout, val layoutShowAdsProgress: LinearLayout)
