/*
 * Lets callers treat every kind of QR content alike through one encode call.
 */
package app.content

/**
 * Content of a QR code: encode() gives the exact text that goes into the code.
 */
interface ContentPayload {
    fun encode(): String
}
