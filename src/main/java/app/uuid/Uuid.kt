/*
 * Holds a 128-bit identifier as two longs with value equality, a hash that folds both halves
 * together, ordering that treats each half as unsigned, and a 36-character hyphenated hex string
 * form. The class is Serializable, and its only state is the two final halves.
 */
package app.uuid

import app.encoding.HexEncoder
import java.io.Serializable

/**
 * A 128-bit identifier held as two longs; ordering treats both halves as unsigned.
 */
class Uuid(val mostSignificantBits: Long, val leastSignificantBits: Long) : Comparable<Uuid>, Serializable {

    override fun compareTo(other: Uuid): Int {
        val msb = mostSignificantBits
        val omsb = other.mostSignificantBits
        if (msb != omsb) {
            // Flipping the sign bit makes a signed comparison order the values as unsigned. For
            // example, -1 becomes 0x7FFFFFFFFFFFFFFF and 1 becomes Long.MIN_VALUE + 1, so -1 ranks
            // above 1.
            return (msb xor Long.MIN_VALUE).compareTo(omsb xor Long.MIN_VALUE)
        }
        val lsb = leastSignificantBits
        val olsb = other.leastSignificantBits
        return (lsb xor Long.MIN_VALUE).compareTo(olsb xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSignificantBits == other.mostSignificantBits &&
            leastSignificantBits == other.leastSignificantBits
    }

    override fun hashCode(): Int {
        // XORs the halves and then folds the upper 32 bits onto the lower 32, so every bit affects
        // the int result.
        val hilo = mostSignificantBits xor leastSignificantBits
        return (hilo xor (hilo ushr 32)).toInt()
    }

    /** Renders the canonical 8-4-4-4-12 hex form. */
    override fun toString(): String {
        // Hex digits fill positions 0 to 7, 9 to 12, 14 to 17, 19 to 22 and 24 to 35, with hyphens
        // at 8, 13, 18 and 23. The most significant half supplies the first three groups and the
        // least significant half the last two.
        val out = ByteArray(36)
        HexEncoder.writeHex(mostSignificantBits, out, 0, 0, 4)
        out[8] = '-'.code.toByte()
        HexEncoder.writeHex(mostSignificantBits, out, 9, 4, 6)
        out[13] = '-'.code.toByte()
        HexEncoder.writeHex(mostSignificantBits, out, 14, 6, 8)
        out[18] = '-'.code.toByte()
        HexEncoder.writeHex(leastSignificantBits, out, 19, 0, 2)
        out[23] = '-'.code.toByte()
        HexEncoder.writeHex(leastSignificantBits, out, 24, 2, 8)
        // The buffer holds only ASCII hex digits and hyphens, so decoding it as UTF-8 yields one
        // character per byte.
        return String(out, Charsets.UTF_8)
    }

    companion object {
        /**
         * Compares equal to any Uuid built from two zero halves.
         */
        val NIL = Uuid(0L, 0L)
    }
}
