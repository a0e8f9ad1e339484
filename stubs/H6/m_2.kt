// Stand-in for kotlinx.coroutines' internal CompletableDeferred completion (not kotlinx.coroutines):
// P = makeCompleting with a completion state.
package H6

interface m_2<T> {
    fun P(state: Any?): Any?
}
