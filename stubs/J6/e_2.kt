// Stand-in for kotlinx.coroutines' internal channel markers and segment size (not
// kotlinx.coroutines).
package J6

object e_2 {
    @JvmField val b = 32
    @JvmField val k: Any = Any()
    @JvmField val m: Any = Any()
    @JvmField val n: Any = Any()
    @JvmField val o: Any = Any()
}
