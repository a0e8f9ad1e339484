/*
 * Stand-in for the Pangle SDK's interstitial listener (com.bytedance.sdk.openadsdk); it is NOT that
 * SDK. Named only in a library-internal branch of app/state/MultiListener.
 */
package com.bytedance.sdk.openadsdk.api.interstitial

interface PAGInterstitialAdInteractionListener {
    fun onAdShowed()

    fun onAdClicked()

    fun onAdDismissed()
}
