// kotlinx.coroutines under the names the code uses: DispatcherProvider.background =
// Dispatchers.IO, AppScope.instance = GlobalScope, CoroutineBuilders.launch = launch with its
// default-argument mask (bit 2 = default start).
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object DispatcherProvider {
    @JvmField val background: CoroutineDispatcher = Dispatchers.IO
}

object AppScope {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField val instance: CoroutineScope = GlobalScope
}

object CoroutineBuilders {
    /**
     * Ignores mask, always using context; compiled launch defaults every parameter whose mask bit
     * is set.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context, block = block)
}
