// Stand-ins for kotlinx.serialization internals (not kotlinx.serialization): the descriptor
// hash and the serializer of kotlin.Unit.
package app.serialization.internal

import app.serialization.descriptors.BuiltTypeDescriptor

object DescriptorHashing {
    /**
     * Throws here; kotlinx computes a hash.
     */
    fun hashCodeOf(descriptor: BuiltTypeDescriptor, typeParams: Array<out Any?>): Int =
        throw UnsupportedOperationException("stand-in")
}

abstract class UnitValueSerializer
