// Stand-in for profileinstaller's DiagnosticsCallback under its obfuscated name (not
// profileinstaller): f = a diagnostic, h = a result code with its data.
package b1

interface d_2 {
    fun f()

    fun h(code: Int, data: Any?)
}
