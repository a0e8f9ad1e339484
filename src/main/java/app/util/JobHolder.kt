package app.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

enum class JobState { PENDING, RUNNING, FINISHED }

/**
 * Coroutine replacement for AsyncTask: execute() runs doInBackground on the IO dispatcher through
 * RunJobsCoroutine, then hands its result to onPostExecute on the main thread.
 */
abstract class JobHolder(@JvmField val kind: Int) {
    var job: Job? = null
    var result: Any? = null
    var state = JobState.PENDING

    abstract fun doInBackground(vararg params: Any?): Any?

    open fun onPostExecute(result: Any?) {}

    fun execute(vararg params: Any?) {
        state = JobState.RUNNING
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            RunJobsCoroutine.run(scope, this@JobHolder, Dispatchers.IO, arrayOf(*params))
            onPostExecute(result)
        }
    }
}

/**
 * The background step of a JobHolder: doInBackground on the given dispatcher, kept as the
 * holder's job for StateFinisher to await.
 */
internal suspend fun ActionBlock(holder: JobHolder, dispatcher: CoroutineDispatcher, args: Array<Any?>) {
    coroutineScope {
        holder.job = async(dispatcher) { holder.doInBackground(*args) }
    }
}
