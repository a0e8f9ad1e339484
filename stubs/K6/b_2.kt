// Stand-in for kotlinx.coroutines' Flow under its obfuscated name (not kotlinx.coroutines):
// m = collect.
package K6

interface b_2<T> {
    suspend fun m(collector: c_2<T>)
}
