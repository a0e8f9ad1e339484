// Stand-in for kotlinx.coroutines' internal ChannelResult failure classes (not kotlinx.coroutines):
// i = Failed, h_2 = Closed with its cause, j.a = the failed marker.
package J6

open class i

class h_2(@JvmField val a: Throwable?) : i()

object j {
    @JvmField val a: Any = i()
}
