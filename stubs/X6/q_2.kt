// Stand-in for kotlinx.serialization's internal JSON tree encoder (not kotlinx.serialization):
// a = the tag stack, N = put an element under a key.
package X6

abstract class q_2 {
    @JvmField val a = ArrayList<Any?>()

    abstract fun N(element: W6.m_2, key: String)
}
