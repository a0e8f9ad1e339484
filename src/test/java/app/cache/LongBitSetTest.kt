package app.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LongBitSetTest {

    @Test
    fun setsAndCountsBitsAcrossTwoWords() {
        val bits = LongBitSet()
        listOf(3, 63, 70).forEach { bits.setBit(it) }

        assertEquals(2, bits.countBefore(64))
        assertEquals(3, bits.countBefore(71))

        // Bit 63 carries into bit 0 of the second word, and removing bit 0 brings it back.
        bits.insertBit(0, true)
        assertEquals(listOf(0, 4, 64, 71), (0 until 128).filter { bits.getBit(it) })
        assertTrue(bits.removeBit(0))
        assertEquals(listOf(3, 63, 70), (0 until 128).filter { bits.getBit(it) })
    }
}
