// Stand-in for DataStore's internal State classes (not DataStore): the base and the two plain
// states that app.state's ReadFailureState, FinalFailureState and MultiListener use.
package app.state

open class StateBase(val kind: Int)

object UnreadState : StateBase(-1)

class DataState(kind: Int) : StateBase(kind)
