package app.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object RunJobsCoroutine {
    @JvmStatic
    suspend fun run(scope: CoroutineScope, holder: JobHolder, action: CoroutineDispatcher, args: Array<Any?>) {
        // Run the action block on the main dispatcher and wait until it completes
        scope.launch(Dispatchers.Main) {
            ActionBlock(holder, action, args)
        }.join()

        // Finish state
        withContext(Dispatchers.Main) {
            StateFinisher.finish(holder)
        }
    }
}
