// Stand-in for kotlinx.coroutines' internal StateFlowImpl (not kotlinx.coroutines): the raw state
// slot (e, the field updater) and its compare-and-set (e).
package K6

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class t_2<T>(initialState: T) {
    @Volatile @JvmField var state: Any? = initialState

    fun e(expect: Any?, update: Any?): Boolean = e.compareAndSet(this, expect, update)

    companion object {
        @JvmField
        val e: AtomicReferenceFieldUpdater<t_2<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(t_2::class.java, Any::class.java, "state")
    }
}
