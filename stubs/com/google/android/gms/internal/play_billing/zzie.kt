// Stand-in for Play Billing's internal error-reason enum (not Play Billing): zza = its code.
package com.google.android.gms.internal.play_billing

enum class zzie(private val code: Int) {
    ERROR_IN_ACTIVITY_RESULT(0);

    fun zza(): Int = code
}
