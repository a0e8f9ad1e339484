package app.galois

import org.junit.Assert.assertEquals
import org.junit.Test

class GaloisFieldTest {

    @Test
    fun multipliesInGf256() {
        val field = GaloisField.QR_CODE_FIELD

        // x * x^7 = x^8, reduced by the QR polynomial 0x11D to x^4 + x^3 + x^2 + 1
        assertEquals(0x1D, field.multiply(2, 0x80))
        assertEquals(0x13, field.multiply(0x80, 0x80))
        assertEquals(9, field.multiply(3, 7))
        assertEquals(1, field.multiply(2, 0x8E))
        assertEquals(0, field.multiply(0, 0x53))
    }
}
