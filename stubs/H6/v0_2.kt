// Stand-in for kotlinx.coroutines' internal channel Waiter (not kotlinx.coroutines): a = register
// for cancellation at a segment cell.
package H6

interface v0_2 {
    fun a(segment: J6.k_2<*>, index: Int)
}
