// Stand-in for kotlinx.serialization's internal TripleSerializer (not kotlinx.serialization):
// a, b, c = the serializers of the three parts.
package V6

abstract class q0 {
    lateinit var a: Part
    lateinit var b: Part
    lateinit var c: Part

    interface Part {
        val descriptor: T6.g_2
    }
}
