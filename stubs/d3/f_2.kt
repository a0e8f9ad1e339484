// Stand-in for a Firebase transport Transformer under its obfuscated name (not Firebase):
// apply_2 = apply.
package d3

interface f_2 {
    fun apply_2(p1: Any?): Any?
}
