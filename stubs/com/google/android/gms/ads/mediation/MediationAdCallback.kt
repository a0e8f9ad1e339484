/*
 * Stand-in for the Google Mobile Ads SDK's mediation callback; it is NOT that SDK.
 * Named only in a library-internal branch of app/state/MultiListener (Pangle adapter events).
 */
package com.google.android.gms.ads.mediation

interface MediationAdCallback {
    fun reportAdClicked()

    fun reportAdImpression()

    fun onAdOpened()

    fun onAdClosed()
}
