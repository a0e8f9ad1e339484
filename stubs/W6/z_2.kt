// Stand-in for kotlinx.serialization's JsonObject under its obfuscated name (not
// kotlinx.serialization).
package W6

class z_2(val content: Map<String, m_2>) : m_2()
