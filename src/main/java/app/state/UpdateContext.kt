/*
 * Holds one queued update: its transform, the result that is failed when cancellation drains the
 * queue, a prior state, and the caller's context.
 */
package app.state

import kotlin.coroutines.CoroutineContext

class UpdateContext(
    val handler: suspend (Any?) -> Any?,
    val result: H6.m_2<Any?>,
    val pending: StateBase?,
    callerContext: CoroutineContext,
) {
    val context: CoroutineContext = callerContext
}
