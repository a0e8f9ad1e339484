// Stand-in for appcompat's MenuBuilder.Callback under its obfuscated name (not appcompat):
// p = onMenuItemSelected, z = onMenuModeChange.
package n

import android.view.MenuItem

interface h_2 {
    fun p(menu: j?, item: MenuItem): Boolean

    fun z(menu: j?)
}
