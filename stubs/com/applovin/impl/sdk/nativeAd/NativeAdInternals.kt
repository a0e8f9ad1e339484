/*
 * Stand-in for internals of the AppLovin SDK's native ads; it is NOT that SDK. Only the names that
 * a library-internal branch of app/billing/TaskRunnable uses; no native ad exists here.
 */
package com.applovin.impl.sdk.nativeAd

open class AppLovinNativeAdImpl

open class b_2 {
    companion object {
        @JvmStatic
        fun e(loader: b_2, ad: AppLovinNativeAdImpl) {}
    }
}
