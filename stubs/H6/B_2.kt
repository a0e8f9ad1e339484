// Stand-in for kotlinx.coroutines' internal Deferred view (not kotlinx.coroutines): D = getCompleted.
package H6

interface B_2<T> {
    fun D(): T
}
