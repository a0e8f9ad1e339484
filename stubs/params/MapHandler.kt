// Stand-in for an unidentified SDK's internal map callback (not that SDK).
package params

abstract class MapHandler {
    abstract fun handle(map: HashMap<*, *>)

    companion object {
        @JvmStatic
        fun handle(handler: MapHandler, map: HashMap<*, *>) = handler.handle(map)
    }
}
