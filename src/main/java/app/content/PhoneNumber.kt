/*
 * Formats one number as a vCard TEL line ending in a newline.
 */
package app.content

data class PhoneNumber(
    val phoneNumber: String,
    val type: String
) {
    override fun toString(): String {
        return "TEL;TYPE=$type:$phoneNumber\n"
    }
}
