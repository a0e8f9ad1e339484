package qrcodescanner.qrcodegenerator.qrcodereader.app

import android.app.Activity
import android.app.Application
import app.res2.StringIds
import app.util.DeviceUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** The app's Application class (named in the manifest); it keeps the interstitial ad. */
class AppClass : Application() {

    /** The interstitial ready to be shown, or null while none is loaded. */
    var interstitialAd: InterstitialAd? = null

    /** Requests an interstitial; it is kept once it has loaded. */
    fun loadInterstitialAd() {
        InterstitialAd.load(
            this,
            getString(StringIds.ads_interstitial_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            }
        )
    }

    companion object {
        /**
         * Shows the interstitial after a save or a scan when one is loaded (each one once), then
         * requests the next; a pro user gets none.
         */
        @JvmStatic
        fun showInterstitialAd(app: AppClass, activity: Activity) {
            if (DeviceUtils.isPro(app)) return
            val ad = app.interstitialAd
            app.interstitialAd = null
            ad?.show(activity)
            app.loadInterstitialAd()
        }
    }
}
