// Stand-ins for CameraX's internal Futures helpers (not CameraX): transformAsync, and the
// runnable that hands a finished future to its callback.
package app.futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object FutureUtils {
    /**
     * Both throw; CameraX's versions chain futures and run callbacks.
     */
    @JvmStatic
    fun transformAsync(input: ListenableFuture<*>, function: Any, executor: Executor): ListenableFuture<*> =
        throw UnsupportedOperationException("stand-in")
}

class FutureCallbackRunnable(val kind: Int, val future: ListenableFuture<*>, val callback: Any) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("stand-in")
}
