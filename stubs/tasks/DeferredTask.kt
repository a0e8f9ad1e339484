// Stand-in for emoji2's internal background metadata load (not emoji2).
package tasks

import java.util.concurrent.ThreadPoolExecutor

class DeferredTask(
    val loader: Any,
    val callback: com.bumptech.glide.c_2,
    val executor: ThreadPoolExecutor,
    val kind: Int,
) : Runnable {
    /**
     * Always throws, whereas emoji2's own task loads the metadata when run.
     */
    override fun run(): Unit = throw UnsupportedOperationException("stand-in")
}
