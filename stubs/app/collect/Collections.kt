// The Kotlin stdlib's collection helpers under the names R8 gave them: MapHelper.toMutableMap =
// Map.toMutableMap, EmptyItems.instance = the empty list.
package app.collect

object MapHelper {
    @JvmStatic
    fun toMutableMap(map: Map<*, *>): MutableMap<Any?, Any?> = LinkedHashMap(map)
}

object EmptyItems {
    @JvmField val instance: List<Any?> = emptyList()
}
