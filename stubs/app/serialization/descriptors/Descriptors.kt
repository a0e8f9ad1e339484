// Stand-ins for kotlinx.serialization's descriptor types (not kotlinx.serialization): a built
// descriptor with its type parameters, a descriptor bound to a serializer context, and the
// OPEN and OBJECT kinds.
package app.serialization.descriptors

abstract class BuiltTypeDescriptor {
    @JvmField var parameterDescriptors: Array<out Any?> = emptyArray()
}

class ContextBoundDescriptor(val original: BuiltTypeDescriptor, val context: Any?)

enum class PolymorphicTypeKind { OPEN }

enum class StructureTypeKind { OBJECT }
