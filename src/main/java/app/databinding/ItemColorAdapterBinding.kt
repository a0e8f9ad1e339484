/*
 * Inflates the views of one colour-list row and holds them.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res2.LayoutIds
import app.res2.ViewIds
import com.google.android.material.imageview.ShapeableImageView

/**
 * Views of item_color_adapter, the row of the colour, dot and eye lists; layout is the root again.
 */
class ItemColorAdapterBinding(
    val root: FrameLayout,
    val layout: FrameLayout,
    val imageView: ShapeableImageView,
    val viewBorder: View
) {
    companion object {
        /** Inflates a row for [parent] without attaching it; a missing view throws. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemColorAdapterBinding {
            // Not attached to parent: the caller adds the row itself, and parent only supplies the
            // layout params.
            val root = inflater.inflate(LayoutIds.item_color_adapter, parent, false) as FrameLayout
            // The same FrameLayout serves as both root and layout; the !! makes an absent
            // imageView or viewBorder throw at once.
            return ItemColorAdapterBinding(
                root, root, root.findViewById(ViewIds.imageView)!!, root.findViewById(ViewIds.viewBorder)!!
            )
        }
    }
}
