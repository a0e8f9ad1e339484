// Stand-in for the video download task of the Pangle (bytedance) ad SDK's video cache; not that
// SDK. ResultCache and LongBitSet kind 0 use it.
package app.cache

import app.download.DownloadListener
import com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2
import java.io.Closeable
import java.io.File

/** Downloads [model] into [tempFile]; a complete download becomes [cacheFile]. */
class CancellableTask(
    @JvmField val model: a_2,
    @JvmField val tempFile: File,
    @JvmField val cacheFile: File
) {
    @JvmField val listeners: MutableList<DownloadListener> = ArrayList()

    @Volatile @JvmField var canceled = false

    fun notifySuccess(model: a_2, code: Int) {
        listeners.forEach { it.MY(model, code) }
    }

    companion object {
        @JvmStatic
        fun fail(task: CancellableTask, model: a_2, code: Int, message: String?) {
            task.listeners.forEach { it.MY(model, code) }
        }

        @JvmStatic
        fun commit(task: CancellableTask) {
            task.tempFile.renameTo(task.cacheFile)
        }

        @JvmStatic
        fun closeSilently(task: CancellableTask, closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
