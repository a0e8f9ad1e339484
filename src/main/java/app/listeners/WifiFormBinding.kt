package app.listeners

import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText

/**
 * Views of layout_wifi: the encryption toggle group with its OPEN, WEP and WPA buttons, the
 * password, the network name (SSID) and the hidden-network switch.
 */
class WifiFormBinding(
    val root: View,
    val button: View,
    @JvmField val btnGroupEncryption: MaterialButtonToggleGroup,
    @JvmField val btnOpen: MaterialButton,
    @JvmField val btnWep: MaterialButton,
    @JvmField val btnWpa: MaterialButton,
    @JvmField val editPassword: TextInputEditText,
    @JvmField val editSsid: TextInputEditText,
    @JvmField val switchHiddenNetwork: MaterialSwitch
)
