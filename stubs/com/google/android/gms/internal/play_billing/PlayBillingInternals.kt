/*
 * Stand-in for internals of the Google Play Billing Library
 * (com.google.android.gms.internal.play_billing); it is NOT that library. Only the members that
 * the app's copies of library code call: a null check, a logger, the response code carried by a
 * result intent, and an error-reason number.
 */
package com.google.android.gms.internal.play_billing

import android.content.Intent
import android.util.Log
import com.android.billingclient.api.BillingResult

object zzbg {
    /** Returns [value], or throws NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> zzc(value: T?, message: Any): T = value ?: throw NullPointerException(message.toString())
}

object zzc {
    /** Logs a warning under [tag]. */
    @JvmStatic
    fun zzn(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** The result a flow's intent reports: its "RESPONSE_CODE" extra, or an error when there is none. */
    @JvmStatic
    fun zzh(intent: Intent?, tag: String): BillingResult {
        val extras = intent?.extras
        if (extras == null || !extras.containsKey("RESPONSE_CODE")) {
            zzn(tag, "Got null intent or no response code.")
            return BillingResult(6, "An internal error occurred.")
        }
        return BillingResult(extras.getInt("RESPONSE_CODE"), extras.getString("DEBUG_MESSAGE") ?: "")
    }
}

/** Reasons a billing error is logged with. */
enum class zzie(private val number: Int) {
    ERROR_IN_ACTIVITY_RESULT(1);

    fun zza(): Int = number
}
