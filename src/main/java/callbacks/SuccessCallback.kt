/*
 * Connects the consent SDK's two callbacks in one object: a successful info update asks the SDK to
 * load and show the form, and the dismissal that follows passes its error to
 * MainActivityCallbacks.
 */
package callbacks

import android.app.Activity
import app.qrcode.handlers.MainActivityCallbacks
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Kind 19: the consent information is up to date, so the consent form is loaded and shown if one
 * is required; when it is dismissed (or none was needed), MainActivityCallbacks checks whether ads
 * may start.
 */
class SuccessCallback(
    val kind: Int,
    val activity: Activity,
    val callbacks: MainActivityCallbacks
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this)
    }

    override fun onConsentFormDismissed(error: FormError?) {
        // Runs for every outcome, with a null error when nothing failed, so the ads check always
        // follows the consent step.
        callbacks.handleConsentError(error)
    }
}
