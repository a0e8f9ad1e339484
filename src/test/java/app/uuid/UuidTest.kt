/*
 * Checks Uuid's text form and ordering. The two 64-bit halves print as lower-case hex in
 * 8-4-4-4-12 groups, and comparison treats each half as unsigned, high half first.
 */
package app.uuid

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UuidTest {

    @Test
    fun formatsCanonicallyAndOrdersUnsigned() {
        // The low half is written as an unsigned literal and converted, because it is above
        // Long.MAX_VALUE.
        val id = Uuid(0x123e4567e89b12d3L, 0xa456426614174000uL.toLong())

        assertEquals("123e4567-e89b-12d3-a456-426614174000", id.toString())
        // Halves with the top bit set are large unsigned values, so they sort last.
        assertTrue(Uuid(-1L, 0L) > Uuid(1L, 0L))
        // With equal high halves the low halves decide. This low half has its top bit set, so
        // unsigned it is larger than 1.
        assertTrue(id > Uuid(0x123e4567e89b12d3L, 1L))
        assertTrue(Uuid.NIL < Uuid(0L, 1L))
    }
}
