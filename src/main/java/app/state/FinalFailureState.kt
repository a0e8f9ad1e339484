/*
 * Terminal state carrying the final exception, with the largest possible kind, Int.MAX_VALUE.
 */
package app.state

class FinalFailureState(finalException: Throwable) : StateBase(Int.MAX_VALUE) {
    val failure: Throwable = finalException
}
