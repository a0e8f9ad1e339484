// Stand-in for Material's BaseTransientBottomBar as the swipe code sees it (not material): item is
// the bar's callback in the snackbar manager, and onInsets (InsetsListener) dispatches its dismiss
// event.
package app.widget

import app.ui.views.InsetsListener

abstract class ViewCounter(@JvmField val item: Any) : InsetsListener
