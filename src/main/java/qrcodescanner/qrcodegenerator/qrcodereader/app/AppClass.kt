package qrcodescanner.qrcodegenerator.qrcodereader.app

import android.app.Activity
import android.app.Application

/** The app's Application class (named in the manifest). */
class AppClass : Application() {

    companion object {
        /** Shows the interstitial ad after a save when one is loaded; none is loaded here yet. */
        @JvmStatic
        fun showInterstitialAd(app: AppClass, activity: Activity) {
        }
    }
}
