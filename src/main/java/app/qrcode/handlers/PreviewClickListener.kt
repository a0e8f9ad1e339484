/*
 * Routes a preview control's click to one action fixed by kind, always on the given
 * PreviewActivity. Size taps only restyle the row and set selectedSize, and saving is left to the
 * activity, so the last tapped size is the one in place when save runs.
 */
package app.qrcode.handlers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.res.Drawables
import app.util.createShareFileIntent
import java.io.File
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.PreviewActivity

/**
 * The preview screen's clicks; [kind] picks the action: 0 shares the image, 1 closes the screen,
 * 2 goes back to the home screen, 3 selects the tapped size option, 4 saves at the selected size.
 */
class PreviewClickListener(
    private val activity: PreviewActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Without an original path there is nothing to share, and the click does nothing.
            0 -> activity.originalPath?.let {
                activity.startActivity(createShareFileIntent(activity, File(it), "image/*"))
            }
            1 -> activity.finish()
            2 -> {
                // CLEAR_TOP with SINGLE_TOP brings back the MainActivity already in the task and
                // closes the screens above it, rather than stacking a new one.
                activity.startActivity(
                    Intent(activity, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                activity.finish()
            }
            3 -> {
                // The tapped option alone is selected and gets the gradient background, as the
                // default option does at start; its Int tag becomes the size to save.
                activity.binding.sizeOptionsLayout.children.forEach { option ->
                    val selected = option == view
                    option.background = if (selected) {
                        ContextCompat.getDrawable(view.context, Drawables.drawable_button_gradient_background)
                    } else null
                    (option as ViewGroup).children.forEach { it.isSelected = selected }
                }
                // The tag must read as an integer, or toInt throws.
                activity.selectedSize = view.tag.toString().toInt()
            }
            else -> activity.saveImage()
        }
    }
}
