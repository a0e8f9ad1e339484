// Stand-in for the Pangle SDK's running video load (not Pangle): the loads in progress by key,
// each with the model it loads.
package app.ads

import app.videocache.VideoModel

abstract class VideoLoadTask {
    @JvmField var model: VideoModel? = null

    companion object {
        @JvmField val runningTasks: MutableMap<Any?, Any?> = java.util.concurrent.ConcurrentHashMap()
    }
}
