package app.binding

import android.view.View

/**
 * A row binding that keeps its views by slot; kind names the layout (12 is child_language_item:
 * first the selection tick, second the country name, third the language name).
 */
class MultiViewBinding(
    val root: View,
    val first: View,
    val second: View,
    val third: View,
    val kind: Int
)
