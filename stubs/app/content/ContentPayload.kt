// Stand-in for the QR styling library the editor draws with (not served); not that library.
package app.content

/** The content of a code: encode() gives the text that goes into it. */
interface ContentPayload {
    fun encode(): String
}
