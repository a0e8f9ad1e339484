/*
 * Inflates activity_preview and resolves its views once, so the preview screen reads the image,
 * size options, action buttons and banner slot through fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * Views of activity_preview. sizeOptionsLayout holds the size options (500, 1000, 1500 and PDF,
 * each with an Int tag), defaultSizeOption is the one selected at start, adContainer the banner
 * slot.
 */
class ActivityPreviewBinding(
    val root: LinearLayout,
    val main: LinearLayout,
    val toolbar: MaterialToolbar,
    val imagePreview: AppCompatImageView,
    val sizeOptionsLayout: LinearLayout,
    val defaultSizeOption: ViewGroup,
    val textSize500: TextView,
    val textSize1000: TextView,
    val textSize1500: TextView,
    val btnPrimary: MaterialButton,
    val btnSecondary: MaterialButton,
    val btnAction: MaterialButton,
    val adContainer: ViewGroup
) {
    companion object {
        /**
         * JvmStatic lets Java callers use ActivityPreviewBinding.inflate without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPreviewBinding {
            // No parent is given, so the root comes back detached, ready to be attached as the
            // content view.
            val root = inflater.inflate(R.layout.activity_preview, null, false) as LinearLayout
            // The root is passed twice, so root and main are the same LinearLayout. Every other
            // view goes through requireViewById, which throws IllegalArgumentException for a
            // missing id, and the arguments must follow the constructor's order.
            return ActivityPreviewBinding(
                root,
                root,
                ViewCompat.requireViewById(root, R.id.toolbar),
                ViewCompat.requireViewById(root, R.id.imagePreview),
                ViewCompat.requireViewById(root, R.id.sizeOptionsLayout),
                ViewCompat.requireViewById(root, R.id.defaultSizeOption),
                ViewCompat.requireViewById(root, R.id.textSize500),
                ViewCompat.requireViewById(root, R.id.textSize1000),
                ViewCompat.requireViewById(root, R.id.textSize1500),
                ViewCompat.requireViewById(root, R.id.btnPrimary),
                ViewCompat.requireViewById(root, R.id.btnSecondary),
                ViewCompat.requireViewById(root, R.id.btnAction),
                ViewCompat.requireViewById(root, R.id.adContainer)
            )
        }
    }
}
