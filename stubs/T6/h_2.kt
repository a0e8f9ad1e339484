// Stand-in for kotlinx.serialization's internal SerialDescriptorImpl (not kotlinx.serialization):
// f = element names, g = element descriptors.
package T6

abstract class h_2 {
    @JvmField var f: Array<String> = emptyArray()
    @JvmField var g: Array<g_2> = emptyArray()
}
