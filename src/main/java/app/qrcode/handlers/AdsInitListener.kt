/*
 * Links the ads SDK start-up to navigation: once initialization completes, whatever the
 * per-adapter status says, MainActivity is launched through the AppLicenceActivity's mainLauncher,
 * so its result returns to that screen.
 */
package app.qrcode.handlers

import android.content.Intent
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppLicenceActivity

/** Once the ads SDK has started, the start screen opens MainActivity ([kind] 1, its only use). */
class AdsInitListener(val activity: AppLicenceActivity, val kind: Int) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        activity.mainLauncher.launch(Intent(activity, MainActivity::class.java))
    }
}
