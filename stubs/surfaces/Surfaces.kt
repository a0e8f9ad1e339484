// Stand-ins for CameraX internals (not CameraX): DeferrableSurface's termination tracking
// (TrackedSurface), LiveDataObservable's observer wrapper (ActiveObserver) and value holder
// (ValueBox), and an observable's observer (ValueObserver).
package surfaces

import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class TrackedSurface {
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField var useCount = 0
    lateinit var terminationFuture: Future<*>

    abstract fun logCounts(activeCount: Int, totalCount: Int, message: String)

    companion object {
        @JvmField val activeCount = AtomicInteger(0)
        @JvmField val totalCount = AtomicInteger(0)
    }
}

abstract class ActiveObserver : androidx.lifecycle.Observer<Any?> {
    @JvmField val active = AtomicBoolean(true)
    lateinit var delegate: Delegate

    interface Delegate {
        fun deliver(value: Any?)
    }
}

/**
 * Holds only a value; CameraX's LiveDataObservable.Result can hold an error instead.
 */
class ValueBox(@JvmField val value: Any?)

interface ValueObserver {
    fun onValue(value: Any?)
}
