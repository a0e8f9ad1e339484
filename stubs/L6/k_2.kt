// Stand-in for kotlinx.coroutines' internal SafeCollector (not kotlinx.coroutines): k =
// releaseIntercepted.
package L6

import kotlin.coroutines.CoroutineContext

class k_2<T>(val collector: K6.c_2<T>, val collectContext: CoroutineContext) {
    fun k() {}
}
