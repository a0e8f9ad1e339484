/*
 * Stand-in for an internal of the AppLovin SDK's ad view; it is NOT that SDK. Only the hooks that
 * a library-internal branch of app/billing/TaskRunnable names; no ad is ever shown here.
 */
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

open class a_2 {
    companion object {
        @JvmStatic
        fun a(view: a_2, event: MotionEvent) {}

        @JvmStatic
        fun p(view: a_2, ad: AppLovinAd) {}

        @JvmStatic
        fun t(view: a_2, webView: WebView) {}
    }
}
