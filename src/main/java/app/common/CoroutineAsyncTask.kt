/*
 * Lets AsyncTask-style subclasses move their work off the main thread while their hooks stay on
 * it.
 */
package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A task in the manner of AsyncTask, on coroutines: execute runs onPreExecute on the main thread,
 * doInBackground on the IO dispatcher, then onPostExecute with its result on the main thread.
 */
abstract class CoroutineAsyncTask<P, R>(@JvmField val kind: Int) {

    abstract fun doInBackground(vararg params: P): R

    open fun onPreExecute() {}

    open fun onPostExecute(result: R) {}

    fun execute(params: Array<P>) {
        // Each call makes its own scope, and nothing here cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            onPreExecute()
            // withContext suspends the main coroutine until doInBackground returns; an exception
            // there skips onPostExecute.
            onPostExecute(withContext(Dispatchers.IO) { doInBackground(*params) })
        }
    }
}
