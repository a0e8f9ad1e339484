/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it; two wrappers are
 * equal when they hold the same callback.
 */
package app.history.ui

import androidx.lifecycle.Observer

class CallbackObserver<T>(
    private val callback: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is CallbackObserver<*> && callback == other.callback
    }

    override fun hashCode(): Int = callback.hashCode()
}
