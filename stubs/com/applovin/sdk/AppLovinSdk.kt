/*
 * Stand-in for the AppLovin SDK (com.applovin.sdk); it is NOT that SDK. Written from this app's
 * calls only; no ad network runs, so privacy settings have nothing to reach.
 */
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

/** An ad of the SDK (none exists here). */
interface AppLovinAd

object AppLovinSdkUtils {
    /** Runs [runnable] now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }
}

object AppLovinPrivacySettings {
    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {}

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean, context: Context) {}
}
