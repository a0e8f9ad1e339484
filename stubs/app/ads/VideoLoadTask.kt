// Stand-in for the Pangle SDK's running video load (not Pangle): the loads in progress by key,
// each with the model it loads.
package app.ads

import com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2

abstract class VideoLoadTask {
    @JvmField var model: a_2? = null

    companion object {
        @JvmField val runningTasks: MutableMap<Any?, Any?> = java.util.concurrent.ConcurrentHashMap()
    }
}
