// R8-outlined string building (not a library API): appendAndGet appends two parts to a builder
// and returns its text; concat joins two strings.
package app.core

object Strings {
    @JvmStatic
    fun appendAndGet(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second
}
