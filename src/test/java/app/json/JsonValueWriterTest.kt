/*
 * Checks the JSON writer against one map that holds a string, a list with an int, a double and a
 * null, a byte array and a map entry. Strings and booleans go through the value encoders
 * registered by class, and the entry through the MapEntryEncoder registered for its class. The
 * expected string shows the rest: numbers keep their int or decimal form, null stays null, and the
 * byte array becomes a quoted string.
 */
package app.json

import app.encoders.ValueEncoder
import java.io.StringWriter
import java.util.AbstractMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonValueWriterTest {

    @Test
    fun encodesMapAndListToJson() {
        val out = StringWriter()
        // Boolean is keyed by javaObjectType because map values arrive boxed, as
        // java.lang.Boolean.
        val valueEncoders = mapOf<Class<*>, Any>(
            String::class.java to ValueEncoder<String> { text, context -> context.add(text) },
            Boolean::class.javaObjectType to ValueEncoder<Boolean> { flag, context -> context.add(flag) }
        )
        val objectEncoders = mapOf<Class<*>, Any>(AbstractMap.SimpleEntry::class.java to MapEntryEncoder(1))
        val writer = JsonValueWriter(out, objectEncoders, valueEncoders, MapEntryEncoder(0), false)

        // linkedMapOf keeps insertion order, which the expected key order relies on.
        writer.encodeValue(
            linkedMapOf(
                "name" to "qr",
                "sizes" to listOf(1, 2.5, null),
                "bytes" to byteArrayOf(1, 2, 3),
                "entry" to AbstractMap.SimpleEntry("dark", true)
            )
        )
        // The buffered writer is flushed so the StringWriter holds everything before it is read.
        writer.writer.flush()

        assertEquals(
            """{"name":"qr","sizes":[1,2.5,null],"bytes":"AQID","entry":{"key":"dark","value":true}}""",
            out.toString()
        )
    }
}
