/*
 * Stand-in for internals of the InMobi SDK (com.inmobi.media); it is NOT that SDK. Only the names
 * that library-internal branches of app code use (CompatUtils, CallbackDispatcher,
 * app/dispatch/Dispatcher, PixelCopyListener, BarcodeTypeClickListener, ClickDispatcher). No
 * InMobi ad exists here, so the view and purchase hooks have nothing to do.
 */
package com.inmobi.media

import android.view.View
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** Telemetry settings carried by an intent extra. */
open class t6

object e1_2 {
    /** Calls [callback] with [value]. */
    @JvmStatic
    fun a(callback: Function1<*, *>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(value)
    }
}

object wa {
    @JvmStatic
    fun b(billingResult: BillingResult, purchases: List<Purchase>?) {}
}

open class S9 {
    companion object {
        @JvmStatic
        fun a(target: Any?, handler: S9, result: Int) {}
    }
}

open class E8 {
    companion object {
        @JvmStatic
        fun a(ad: E8, view: View?) {}
    }
}

open class x2 {
    companion object {
        @JvmStatic
        fun a(ad: x2, view: View?) {}
    }
}

open class D7

open class d8 {
    companion object {
        @JvmStatic
        fun a(host: d8, ad: D7, view: View?) {}
    }
}
