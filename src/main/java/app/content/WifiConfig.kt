package app.content

import text.WifiEscaper

/**
 * Wrapper for the wifi details of a network.
 */
data class WifiConfig(
    val ssid: String?,
    val passphrase: String?,
    val hidden: Boolean,
    val authentication: EncryptionType?
) : ContentPayload {

    /**
     * Builds the WIFI: string for a QR code.
     */
    override fun encode(): String {

        val sb = StringBuilder()
        sb.append("WIFI:")
        // SSID and passphrase go through WifiEscaper. The authentication value is inserted as is,
        // and a null one prints as the text null.
        sb.append("S:${WifiEscaper.escape(ssid)};")
        sb.append("T:$authentication;")
        sb.append("P:${WifiEscaper.escape(passphrase)};")
        // Every field is always written, even when null. The hidden flag prints as true or false.
        sb.append("H:${hidden};")

        return sb.toString()
    }

    override fun toString(): String {
        return "Wifi(authentication=$authentication, ssid=$ssid, psk=$passphrase, hidden=$hidden)"
    }
}
