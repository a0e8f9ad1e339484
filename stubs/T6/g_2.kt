// Stand-in for kotlinx.serialization's SerialDescriptor under its obfuscated name (not
// kotlinx.serialization): a = serialName.
package T6

interface g_2 {
    fun a(): String
}
