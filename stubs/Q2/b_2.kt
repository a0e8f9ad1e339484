// Stand-in for an R8-outlined string split (not a library API): a splits value at separator;
// a negative limit means no limit, as in String.split.
package Q2

object b_2 {
    fun a(value: String, limit: Int, separator: Char): List<String> =
        value.split(separator, limit = if (limit < 0) 0 else limit)
}
