// Stand-in for kotlinx.serialization's JsonElement under its obfuscated name (not
// kotlinx.serialization).
package W6

abstract class m_2
