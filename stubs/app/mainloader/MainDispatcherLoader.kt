// MainDispatcherLoader.dispatcher is kotlinx.coroutines' Dispatchers.Main.
package app.mainloader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object MainDispatcherLoader {
    val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
}
