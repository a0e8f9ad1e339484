// Stand-in for kotlinx.serialization's PolymorphicSerializer under its obfuscated name (not
// kotlinx.serialization): a = baseClass.
package R6

abstract class e_2 {
    @JvmField var a: Any? = null
}
