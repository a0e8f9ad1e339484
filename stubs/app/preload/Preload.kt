// Stand-ins for the Pangle SDK's video preloads (not Pangle): the preloads in progress by key,
// each with the model it loads.
package app.preload

import com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2

object PreloadRegistry {
    @JvmField val tasks: MutableMap<Any?, Any?> = java.util.concurrent.ConcurrentHashMap()
}

abstract class PreloadTask {
    @JvmField var model: a_2? = null
}
