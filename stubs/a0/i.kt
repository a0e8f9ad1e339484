// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver under its obfuscated name (not
// androidx.concurrent): j = attachCompleter.
package a0

interface i<T> {
    fun j(completer: h_2<T>): Any?
}
