// Stand-in for kotlinx.serialization's String descriptor holder (not kotlinx.serialization).
package V6

object p0_2 {
    lateinit var b: T6.g_2
}
