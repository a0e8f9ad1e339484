package text

/**
 * Escapes a value for a WIFI: payload, where \ ; , " and : are field syntax: each gets a
 * backslash in front. A null value gives an empty field.
 */
object WifiEscaper {
    @JvmStatic
    fun escape(value: String?): String {
        if (value == null) return ""
        val sb = StringBuilder()
        for (c in value) {
            if (c == '\\' || c == ';' || c == ',' || c == '"' || c == ':') sb.append('\\')
            sb.append(c)
        }
        return sb.toString()
    }
}
