/*
 * Turns a submitted rating form into a feedback mail: the star value goes into the subject, the
 * typed feedback is passed on as is, and launcher is handed over unchanged.
 */
package app.rating

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.resources.ResourceIds
import app.util.sendFeedbackEmail
import com.privevel.android.rating.RatingDialogFormListener

/**
 * Receives the rating dialog's feedback form (kind 9 is the Settings "Rate us" row) and mails the
 * text with the rating through sendFeedbackEmail. The mail app's result returns to [launcher].
 */
class RatingFormCallback(
    val kind: Int,
    val activity: FragmentActivity,
    val launcher: ActivityResultLauncher<Intent>?
) : RatingDialogFormListener {

    override fun onFormSubmitted(rating: Float, feedback: String) {
        // For example, four stars give the subject Android: Rating 4.0 - followed by the app name,
        // since a Float prints with a decimal.
        sendFeedbackEmail(
            activity,
            "Android: Rating $rating - " + activity.getString(ResourceIds.app_name),
            feedback,
            launcher
        )
    }
}
