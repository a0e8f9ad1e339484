// Stand-ins for the MutableStateFlow that lifecycle's SavedStateHandle keeps per key (not
// kotlinx.coroutines): emitValue sets its value.
package app.flow

interface ValueFlow

abstract class ValueFlowImpl : ValueFlow {
    abstract fun emitValue(value: Any?)
}
