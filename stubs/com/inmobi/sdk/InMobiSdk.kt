/*
 * Stand-in for the InMobi SDK (com.inmobi.sdk); it is NOT that SDK. Written from this app's calls
 * only. Nothing initialises InMobi here, so it reports itself not initialised.
 */
package com.inmobi.sdk

import org.json.JSONObject

object InMobiSdk {
    const val IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available"

    @Volatile
    private var consent: JSONObject? = null

    @JvmStatic
    fun isSDKInitialized(): Boolean = false

    /**
     * Only stores the object; InMobi applies the consent.
     */
    @JvmStatic
    fun updateGDPRConsent(consent: JSONObject) {
        this.consent = consent
    }
}
