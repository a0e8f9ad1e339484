// Stand-in for the SavedStateProvider of lifecycle's SavedStateHandle (not lifecycle).
package app.savedstate

class SavedStateProviderImpl(val handle: Any, val kind: Int)
