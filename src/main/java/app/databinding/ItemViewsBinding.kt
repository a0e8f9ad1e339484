package app.databinding

import android.view.View

/**
 * A row of three views, shared by the lists whose rows have that shape: kind 13 the country-code
 * row (dial code, flag, name), kind 14 the template row (image, pro badge, selection border).
 */
class ItemViewsBinding(
    val rootView: View,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val kind: Int
)
