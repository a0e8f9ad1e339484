// Stand-in for appcompat's internal AppCompatDelegateImpl (not appcompat): L = panels, F = has an
// action bar, Q = destroyed, l = window, r = callOnPanelClosed, t = closePanel.
package androidx.appcompat.app

import android.view.Window

abstract class H_2 {
    @JvmField var L: Array<G_2?>? = null
    @JvmField var F = false
    @JvmField var Q = false
    lateinit var l: Window

    abstract fun r(featureId: Int, panel: G_2, menu: n.j)

    abstract fun t(panel: G_2, doCallback: Boolean)
}
