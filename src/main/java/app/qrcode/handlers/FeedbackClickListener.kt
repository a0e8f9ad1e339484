/*
 * Handles clicks on the feedback screen. Mode 0 emails the typed message with the activity's
 * attachments, and any other mode closes the activity.
 */
package app.qrcode.handlers

import android.view.View
import android.widget.Toast
import app.resources.ResourceIds
import app.util.sendFeedbackEmail
import qrcodescanner.qrcodegenerator.qrcodereader.activity.FeedbackActivity

class FeedbackClickListener(
    val activity: FeedbackActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Trimming every character up to ' ' strips spaces and control characters at both
                // ends, so a message of only blanks counts as empty and shows the toast.
                val requestText = activity.getBinding().messageInput.text.toString().trim { it <= ' ' }

                if (requestText.isNotEmpty()) {
                    sendFeedbackEmail(
                        activity,
                        "Android: Request - " + activity.getString(ResourceIds.app_name),
                        requestText,
                        activity.attachments
                    )
                }
                else {
                    Toast.makeText(activity.applicationContext, ResourceIds.enter_valid_message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                activity.finish()
            }
        }
    }

}
