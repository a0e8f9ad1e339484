/*
 * Groups a form's views under fixed slot names, so shared code can reach the link field or the
 * artist field whichever form it is handling.
 */
package holders

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * Views of a form kept by slot; the URL form puts its link field third and the chip row fourth,
 * the Spotify form its artist field third and its song field fourth. The holder comes first and the
 * generate button second.
 */
class FormBinding(
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: TextInputEditText,
    @JvmField val fourth: View
) {
    /**
     * button and inputText are aliases of second and third, not separate views.
     */
    val button: View
        get() = second

    /** The field the URL chips append their text to. */
    val inputText: TextInputEditText
        get() = third
}
