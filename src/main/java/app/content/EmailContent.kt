package app.content

import java.net.URLEncoder

/**
 * Creates a mailto string.
 *
 * @param[email] The receiver's email.
 * @param[copyTo] Email address to be sent as carbon copy (cc).
 * @param[subject] The subject to prepopulate.
 * @param[body] The body to prepopulate.
 */
data class EmailContent(
    val email: String,
    val copyTo: String?,
    val subject: String?,
    val body: String?
) : ContentPayload {

    override fun encode(): String {
        val sb = StringBuilder()

        sb.append("mailto:$email")

        // The "?" is added only when a parameter follows, so an address alone gives just
        // mailto:email.
        if (
            listOf(copyTo, subject, body).any {
                it?.isNotEmpty() == true
            }
        ) {
            sb.append("?")
        }

        val params = ArrayList<String>()

        if (copyTo?.isNotEmpty() == true) {
            // The cc address is appended without encoding.
            params.add("cc=$copyTo")
        }

        if (subject?.isNotEmpty() == true) {
            // URLEncoder produces form encoding, with spaces as + and a literal + as %2B.
            // Replacing + therefore restores only spaces. For example, "Q&A time" becomes "Q%26A
            // time".
            params.add("subject=${URLEncoder.encode(subject, Charsets.UTF_8.name()).replace("+", " ")}")
        }

        if (body?.isNotEmpty() == true) {
            params.add("body=${URLEncoder.encode(body, Charsets.UTF_8.name()).replace("+", " ")}")
        }

        return sb.append(params.joinToString("&")).toString()
    }

    override fun toString(): String {
        return "Email(email=$email, copyTo=$copyTo, subject=$subject, body=$body)"
    }
}
