/*
 * Runs a JobHolder's three steps in order inside one coroutineScope, which returns only after
 * onPostExecute.
 */
package app.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The steps of a JobHolder, as RunJobsCoroutine starts them on the main thread: onPreExecute,
 * doInBackground on [dispatcher] (its Deferred kept in holder.job), then onPostExecute.
 */
suspend fun ActionBlock(holder: JobHolder, dispatcher: CoroutineDispatcher, args: Array<Any?>) =
    coroutineScope {
        holder.onPreExecute()
        val job = async(dispatcher) { holder.doInBackground(*args) }
        // Set only after async starts, so job is still null during onPreExecute.
        holder.job = job
        holder.onPostExecute(job.await())
    }
