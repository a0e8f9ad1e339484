/*
 * Wraps the UMP consent information of one activity and keeps a single shared instance.
 */
package app.ads

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Holds the app's consent information; MainActivity keeps one shared instance in [instance]. */
class ConsentManager(activity: Activity) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    companion object {
        // Volatile, so a write on one thread is seen by readers on other threads.
        @Volatile
        var instance: ConsentManager? = null
    }
}
