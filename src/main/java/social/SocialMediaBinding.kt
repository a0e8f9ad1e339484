package social

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * Views of layout_social_media: the link field and the three labels the form fills per network.
 */
class SocialMediaBinding(
    val root: View,
    val button: View,
    val editLink: TextInputEditText,
    val textSocialName: MaterialTextView,
    val textSubTitle: MaterialTextView,
    val textTitle: MaterialTextView
)
