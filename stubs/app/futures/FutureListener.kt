// FutureListener and FutureCompleter are androidx.concurrent's CallbackToFutureAdapter.Resolver
// and Completer.
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

typealias FutureListener = CallbackToFutureAdapter.Resolver<Any?>

typealias FutureCompleter = CallbackToFutureAdapter.Completer<Any?>
