/*
 * Stand-in for AppLovin MAX native ads; it is NOT that SDK. Only the names that a
 * library-internal branch of app/listeners/BarcodeTypeClickListener uses; no native ad exists.
 */
package com.applovin.mediation.nativeAds

import android.view.View

open class MaxNativeAd

open class MaxNativeAdView {
    companion object {
        /** A click on [view] of [ad]'s view: there is no ad to report it to. */
        @JvmStatic
        fun b(ad: MaxNativeAd, view: View?) {}
    }
}
