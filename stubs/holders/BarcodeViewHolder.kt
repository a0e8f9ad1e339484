// Stand-in for an outlined string concatenation of the compiled library code; not app.editor's
// BarcodeViewHolder.
package holders

object BarcodeViewHolder {
    @JvmStatic
    fun concat(a: String, b: String, c: String): String = a + b + c
}
