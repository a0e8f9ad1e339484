// Stand-in for kotlinx.coroutines' internal NULL symbol of flows (not kotlinx.coroutines).
package L6

object c_2 {
    @JvmField val b: Any = Any()
}
