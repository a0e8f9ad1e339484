package androidx.appcompat.widget

import android.view.View

/**
 * Not appcompat: one of the app's own classes kept under this name, the binding of
 * layout_location. a and b are the lat/long and URL toggle buttons, c, d and e the latitude,
 * longitude and URL fields, f and g the lat/long and URL panels.
 */
class n1_2(
    @JvmField val root: View,
    @JvmField val button: View,
    @JvmField val group: View,
    @JvmField val a: View,
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
    @JvmField val g: View
)
