/*
 * Stand-in for the AppLovin mediation adapter's banner listener; it is NOT that SDK. Only the hook
 * that a library-internal branch of app/billing/TaskRunnable names; no ad is ever shown here.
 */
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

open class AppLovinAdapterAdViewListener {
    companion object {
        @JvmStatic
        fun a(listener: AppLovinAdapterAdViewListener, ad: AppLovinAd) {}
    }
}
