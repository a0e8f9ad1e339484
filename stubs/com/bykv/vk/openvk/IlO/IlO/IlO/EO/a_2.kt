// Stand-in for the video model of the Pangle (bytedance) ad SDK, used by app.cache and
// app.player.callback; not that SDK. Only the members those files call.
package com.bykv.vk.openvk.IlO.IlO.IlO.EO

/** A video to cache: [cl] its key, [hp] whether a complete download is kept. */
class a_2(private val key: String, private val keepFile: Boolean) {
    fun cl(): String = key

    fun hp(): Boolean = keepFile

    fun vCE() {}

    fun zPa() {}
}
