// Stand-ins for the Pangle SDK's video preloads (not Pangle): the preloads in progress by key,
// each with the model it loads.
package app.preload

import app.videocache.VideoModel

object PreloadRegistry {
    @JvmField val tasks: MutableMap<Any?, Any?> = java.util.concurrent.ConcurrentHashMap()
}

abstract class PreloadTask {
    @JvmField var model: VideoModel? = null
}
