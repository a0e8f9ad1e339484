// Stand-in for the QR styling library the editor draws with (not served); not that library.
package colors

object ColorUtils {
    fun toArgb(color: Long): Int = color.toInt()
}
