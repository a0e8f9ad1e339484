// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder (not kotlinx.serialization):
// b = annotations, a(builder, name, descriptor) = element with default arguments.
package T6

abstract class a_2 {
    @JvmField var b: List<Annotation> = emptyList()

    companion object {
        @JvmStatic
        fun a(builder: a_2, elementName: String, descriptor: g_2): Unit = throw UnsupportedOperationException("stand-in")
    }
}
