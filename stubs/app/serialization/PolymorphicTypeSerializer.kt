// Stand-in for kotlinx.serialization's PolymorphicSerializer (not kotlinx.serialization):
// context = its base class.
package app.serialization

abstract class PolymorphicTypeSerializer {
    @JvmField var context: Any? = null
}
