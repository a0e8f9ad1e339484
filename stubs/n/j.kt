// Stand-in for appcompat's MenuBuilder under its obfuscated name (not appcompat): k = getRootMenu.
package n

import android.view.Menu

abstract class j : Menu {
    abstract fun k(): j
}
