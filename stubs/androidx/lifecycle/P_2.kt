// Stand-in for lifecycle's internal savedStateHandlesVM helper under its obfuscated name (not
// lifecycle): e gives the saved-state view model of a ViewModelStoreOwner (b0_2).
package androidx.lifecycle

typealias b0_2 = ViewModelStoreOwner

object P_2 {
    @JvmStatic
    fun e(owner: b0_2): Any? = throw UnsupportedOperationException("stand-in")
}
