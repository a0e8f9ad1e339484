/*
 * Awaits the holder's job as a Deferred, stores its value in result, then marks the holder
 * FINISHED.
 */
package app.util

import kotlinx.coroutines.Deferred

internal object StateFinisher {
    @JvmStatic
    suspend fun finish(state: JobHolder) {
        val job = state.job
        @Suppress("UNCHECKED_CAST")
        val result = (job as Deferred<Any?>?)!!.await()
        state.result = result
        state.state = JobState.FINISHED
    }
}
