/*
 * Formats one email as a vCard EMAIL line ending in a newline.
 */
package app.content

data class EmailEntry(
    val email: String,
    val type: String
) {
    override fun toString(): String {
        return "EMAIL;TYPE=$type:$email\n"
    }
}
