package app.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Yields a view and, if it is a ViewGroup, its children.
 */
class ViewHierarchyIterator(private val view: View) {
    /**
     * Yields the view itself and then only its direct children, not deeper descendants.
     */
    suspend fun SequenceScope<View>.iterate() {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.children)
        }
    }
}
