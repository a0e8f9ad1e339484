// Stand-in for kotlinx.coroutines' internal ChannelSegment (not kotlinx.coroutines).
package J6

abstract class k_2<E>(@JvmField val c: Long) {
    /** unlinks the segments before this one */
    abstract fun a()

    /** marks a cell as cleaned */
    abstract fun h()
}
