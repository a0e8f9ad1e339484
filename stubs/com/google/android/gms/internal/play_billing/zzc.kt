// Stand-in for Play Billing's internal logging and intent helpers (not Play Billing): zzn logs a
// warning, zzh reads the billing result an intent carries.
package com.google.android.gms.internal.play_billing

import android.content.Intent
import com.android.billingclient.api.BillingResult

object zzc {
    @JvmStatic
    fun zzn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    @JvmStatic
    fun zzh(intent: Intent?, tag: String): BillingResult = throw UnsupportedOperationException("stand-in")
}
