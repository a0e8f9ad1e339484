// Stand-in for the Kotlin standard library's internal hex formatting of a Long (used by
// kotlin.uuid.Uuid); not that library.
package app.encoding

object HexEncoder {
    private val digits = "0123456789abcdef".toByteArray()

    /**
     * Writes bytes [startByte] until [endByte] of [value] (byte 0 is the most significant) as two
     * lowercase hex digits each into [dst], from [dstOffset] on.
     */
    @JvmStatic
    fun writeHex(value: Long, dst: ByteArray, dstOffset: Int, startByte: Int, endByte: Int) {
        var out = dstOffset
        for (i in startByte until endByte) {
            val byte = (value ushr (56 - 8 * i)).toInt() and 0xff
            dst[out++] = digits[byte ushr 4]
            dst[out++] = digits[byte and 0xf]
        }
    }
}
