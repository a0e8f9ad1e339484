// Stand-in for kotlinx.coroutines' internal BufferedChannel (not kotlinx.coroutines): the counters
// and cell operations that HandlerLambda's non-suspending receive uses.
package J6

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class c_2<E> {
    @Volatile @JvmField var sendersAndCloseStatus = 0L
    @Volatile @JvmField var receivers = 0L
    @Volatile @JvmField var receiveSegment: Any? = null

    /** close or cancel with a cause */
    abstract fun g(cancel: Boolean, cause: Throwable?): Boolean

    /** is closed for receive, given the senders-and-close-status word */
    abstract fun s(sendersAndCloseStatus: Long, forReceive: Boolean): Boolean

    /** the exception a receive on the closed channel gives */
    abstract fun m(): Throwable

    /** finds the receive segment with the given id, or null */
    abstract fun l(id: Long, start: k_2<E>): k_2<E>?

    /** updates a cell for receive and gives its element or one of the e_2 markers */
    abstract fun A(segment: k_2<E>, index: Int, counter: Long, waiter: Any?): Any?

    /** waits for the buffer expansion that the given receive index needs */
    abstract fun C(counter: Long)

    /** the senders counter */
    abstract fun q(): Long

    companion object {
        @JvmField
        val b: AtomicLongFieldUpdater<c_2<*>> = AtomicLongFieldUpdater.newUpdater(c_2::class.java, "sendersAndCloseStatus")

        @JvmField
        val c: AtomicLongFieldUpdater<c_2<*>> = AtomicLongFieldUpdater.newUpdater(c_2::class.java, "receivers")

        @JvmField
        val g: AtomicReferenceFieldUpdater<c_2<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(c_2::class.java, Any::class.java, "receiveSegment")
    }
}
