// Stand-in for the encoder interfaces of Firebase encoders (com.google.firebase.encoders); not
// that library. Written from the callers in app/json: JsonValueWriter and MapEntryEncoder.
package app.encoders

import java.io.IOException

/** Writes one value of type T into a context of type C. */
fun interface Encoder<T, C> {
    @Throws(IOException::class)
    fun encode(obj: T, context: C)
}

/** Writes an object as named fields, between the braces its context opens and closes. */
fun interface ObjectEncoder<T> : Encoder<T, ObjectEncoderContext>

/** Writes an object as one bare value. */
fun interface ValueEncoder<T> : Encoder<T, ValueEncoderContext>

/** Receives the named fields of an object. */
interface ObjectEncoderContext {
    @Throws(IOException::class)
    fun add(field: FieldDescriptor, obj: Any?): ObjectEncoderContext

    @Throws(IOException::class)
    fun add(field: FieldDescriptor, value: Int): ObjectEncoderContext

    @Throws(IOException::class)
    fun add(field: FieldDescriptor, value: Long): ObjectEncoderContext

    @Throws(IOException::class)
    fun add(field: FieldDescriptor, value: Double): ObjectEncoderContext

    @Throws(IOException::class)
    fun add(field: FieldDescriptor, value: Boolean): ObjectEncoderContext
}

/** Receives a single bare value. */
interface ValueEncoderContext {
    /**
     * Firebase's ValueEncoderContext also adds numbers and byte arrays; only String and Boolean
     * exist here.
     */
    @Throws(IOException::class)
    fun add(value: String?): ValueEncoderContext

    @Throws(IOException::class)
    fun add(value: Boolean): ValueEncoderContext
}

/** Names one field of an encoded object. */
class FieldDescriptor(@JvmField val name: String)

/** Raised when an object cannot be encoded. */
class EncodingException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
