// Stand-in for an AppLovin function interface (not AppLovin).
package handlers

interface GenericHandler {
    fun apply(o: Any?): Any?
}
