package app.content

/**
 * Wrapper for storing plain text content.
 *
 * @property[value] The text value.
 */
data class TextContent(
    val value: String
) : ContentPayload {

    /**
     * The text is returned unchanged, with no prefix or escaping.
     */
    override fun encode(): String {
        return value
    }

    override fun toString(): String {
        return "Text(value=$value)"
    }
}
