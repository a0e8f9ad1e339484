package app.listeners

import android.view.View

/**
 * Views of layout_wifi by slot: first the encryption toggle group, second to fourth its OPEN, WEP
 * and WPA buttons, fifth the password, sixth the network name (SSID), seventh the hidden switch.
 */
class WifiFormBinding(
    val root: View,
    val button: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val sixth: View,
    @JvmField val seventh: View
)
