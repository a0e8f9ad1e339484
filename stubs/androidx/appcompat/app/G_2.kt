// Stand-in for appcompat's internal PanelFeatureState (not appcompat): a = feature id, h = menu.
package androidx.appcompat.app

class G_2(@JvmField val a: Int) {
    @JvmField var h: n.j? = null
}
