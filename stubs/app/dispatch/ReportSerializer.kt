// Stand-in for the report JSON transform of Firebase Crashlytics; not that library. It writes
// through the app's own JSON encoder (app.json.JsonValueWriter).
package app.dispatch

import app.encoders.FieldDescriptor
import app.encoders.ObjectEncoder
import app.encoders.ValueEncoder
import app.json.JsonValueWriter
import app.json.MapEntryEncoder
import model.SessionEvent
import java.io.StringWriter

/** Turns session events into JSON text. */
class ReportSerializer {
    fun encode(event: SessionEvent): String {
        val out = StringWriter()
        val writer = JsonValueWriter(out, encoders, valueEncoders, MapEntryEncoder(0), true)
        writer.encodeValue(event)
        writer.writer.flush()
        return out.toString()
    }

    companion object {
        private val encoders = mapOf<Class<*>, Any>(
            SessionEvent::class.java to ObjectEncoder<SessionEvent> { event, context ->
                context.add(FieldDescriptor("timestamp"), event.timestamp)
                context.add(FieldDescriptor("type"), event.type)
            }
        )
        private val valueEncoders = mapOf<Class<*>, Any>(
            String::class.java to ValueEncoder<String> { text, context -> context.add(text) }
        )

        @JvmField val encoder = ReportSerializer()
    }
}
