/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ads; it is NOT that SDK.
 * A load always reports "no fill", so no interstitial ever exists or is shown.
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.postToMain

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        // The context, unit ID and request are ignored, and no ad is fetched.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            postToMain {
                callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
