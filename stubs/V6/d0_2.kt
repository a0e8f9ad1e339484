// Stand-in for kotlinx.serialization's internal PluginGeneratedSerialDescriptor (not
// kotlinx.serialization): e = element names, i = element descriptor at an index.
package V6

abstract class d0_2 {
    @JvmField var e: Array<String> = emptyArray()

    abstract fun i(index: Int): T6.g_2
}
