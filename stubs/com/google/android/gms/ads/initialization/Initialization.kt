/*
 * Stand-in for the Google Mobile Ads SDK's initialisation types; it is NOT that SDK.
 */
package com.google.android.gms.ads.initialization

/** The state of the ad adapters after initialisation (there are none here). */
interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
