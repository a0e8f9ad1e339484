// Stand-in for lifecycle's internal savedStateHandlesVM helper under its obfuscated name (not
// lifecycle): e gives the saved-state view model of a ViewModelStoreOwner.
package androidx.lifecycle

object P_2 {
    @JvmStatic
    fun e(owner: ViewModelStoreOwner): Any? = throw UnsupportedOperationException("stand-in")
}
