/*
 * Stand-in for the AppLovin SDK's full-screen ad activity; it is NOT that SDK. Only the hooks
 * that a library-internal branch of app/billing/TaskRunnable names; no ad is ever shown, so they
 * have nothing to do.
 */
package com.applovin.adview

import android.app.Activity
import com.applovin.impl.h2_2

open class AppLovinFullscreenActivity : Activity() {
    companion object {
        @JvmStatic
        fun a(activity: AppLovinFullscreenActivity, presenter: h2_2) {}

        @JvmStatic
        fun c(activity: AppLovinFullscreenActivity, delayMillis: Long) {}
    }
}
