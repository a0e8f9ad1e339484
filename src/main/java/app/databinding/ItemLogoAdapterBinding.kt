package app.databinding

import android.view.View

/**
 * Views of item_logo_adapter: the logo, its pro badge and the selection border; layout is the root
 * again.
 */
class ItemLogoAdapterBinding(
    val root: View,
    val layout: View,
    val imageView: View,
    val ivPro: View,
    val viewBorder: View,
    val kind: Int
)
