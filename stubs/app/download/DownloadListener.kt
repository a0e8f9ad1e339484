// Stand-in for a download listener of the Pangle (bytedance) ad SDK's video cache; not that SDK.
package app.download

import com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2

/** Told the outcome code of a video download. */
fun interface DownloadListener {
    fun MY(model: a_2, code: Int)
}
