// Stand-in for a kotlinx.serialization serializer provider (not kotlinx.serialization).
package app.types

interface SerializerProvider {
    fun resolve(): Any?
}
