// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer internals (not
// androidx.concurrent): a = tag and set, b = future and setException, c = cancellation future,
// d = attempted setting.
package a0

import java.util.concurrent.Future

abstract class h_2<T> {
    @JvmField var a: Any? = null
    @JvmField var b: SafeFuture? = null
    @JvmField var c: Any? = null
    @JvmField var d = false

    abstract fun a(value: T?): Boolean

    abstract fun b(error: Throwable): Boolean

    class SafeFuture(@JvmField val b: Future<*>)
}
