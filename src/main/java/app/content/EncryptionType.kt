/*
 * Three fixed security choices; declaration order sets each ordinal.
 */
package app.content

/**
 * Wi-Fi security of a network; the name is written as the T: field of a WIFI: payload.
 */
enum class EncryptionType {
    OPEN, WEP, WPA
}
