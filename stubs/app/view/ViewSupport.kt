// Stand-in for androidx.core ViewCompat's static view map (not androidx.core), a leftover of
// inlined ViewCompat calls that the swipe code reads.
package app.view

import java.util.WeakHashMap

object ViewSupport {
    @JvmField val viewMap = WeakHashMap<Any, Any>()
}
