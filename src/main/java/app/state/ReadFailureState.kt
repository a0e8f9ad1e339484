/*
 * A state recording the exception from a failed read, together with its kind.
 */
package app.state

class ReadFailureState(readException: Throwable, stateKind: Int) : StateBase(stateKind) {
    val readFailure: Throwable = readException
}
