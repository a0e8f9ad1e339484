package app.core

import android.view.View

/** A row of a root view and two child views; kind 9 is the Home grid cell (icon, name). */
class TripleViewBinding(val root: View, val first: View, val second: View, val kind: Int)
