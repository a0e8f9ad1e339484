// Stand-in for kotlinx.serialization's buildSerialDescriptor (not kotlinx.serialization).
package app.serialization.builders

import app.serialization.descriptors.BuiltTypeDescriptor

/**
 * Throws; kotlinx builds the descriptor.
 */
fun buildTypeDescriptor(
    serialName: String,
    kind: Any,
    typeParameters: Array<out Any?>,
    builderAction: (Any?) -> Any?,
): BuiltTypeDescriptor = throw UnsupportedOperationException("stand-in")
