// Stand-in for DataStore's internal onComplete callback of SimpleActor (not DataStore).
package app.state

interface CancellationHandler {
    fun invoke(cause: Throwable?)
}
