/*
 * Subclasses supply doInBackground and may override the two UI hooks; execute hands the work to
 * RunJobsCoroutine on a main-thread scope, with the IO dispatcher for the background step.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

enum class JobState { PENDING, RUNNING, FINISHED }

/**
 * A task in the manner of AsyncTask, on coroutines. execute runs onPreExecute on the main thread,
 * doInBackground on the IO dispatcher, then onPostExecute with its result (ActionBlock), and keeps
 * the result (StateFinisher). A task runs once.
 */
abstract class JobHolder(val kind: Int) {
    /**
     * Set by ActionBlock once the background step starts; null before that.
     */
    var job: Deferred<Any?>? = null
    var result: Any? = null
    var state = JobState.PENDING

    open fun onPreExecute() {}

    abstract fun doInBackground(vararg params: Any?): Any?

    open fun onPostExecute(result: Any?) {}

    fun execute(vararg params: Any?) {
        // The two checks make a second execute throw IllegalStateException, so each run needs a
        // new instance.
        check(state != JobState.RUNNING) { "Cannot execute task: the task is already running." }
        check(state != JobState.FINISHED) {
            "Cannot execute task: the task has already been executed (a task can be executed only once)"
        }
        state = JobState.RUNNING
        CoroutineScope(Dispatchers.Main).launch {
            RunJobsCoroutine.run(this, this@JobHolder, Dispatchers.IO, arrayOf(*params))
        }
    }
}
