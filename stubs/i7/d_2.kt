// Stand-in for kotlinx.serialization's buildSerialDescriptor (not kotlinx.serialization).
package i7

object d_2 {
    /**
     * Always throws, where kotlinx.serialization's buildSerialDescriptor returns a descriptor.
     */
    @JvmStatic
    fun e(serialName: String, kind: Any?, typeParameters: Array<T6.g_2>): T6.g_2 =
        throw UnsupportedOperationException("stand-in")
}
