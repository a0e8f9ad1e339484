// Stand-in for material's internal snackbar dismiss callback (not material): onInsets dispatches
// the dismiss event.
package app.ui.views

interface InsetsListener {
    fun onInsets(event: Int)
}
