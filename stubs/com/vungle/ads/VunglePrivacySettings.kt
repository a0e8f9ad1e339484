/*
 * Stand-in for the Vungle (Liftoff) SDK's privacy settings (com.vungle.ads); it is NOT that SDK.
 * Written from this app's calls only; it keeps the settings, which no ad request uses here.
 */
package com.vungle.ads

object VunglePrivacySettings {
    @Volatile
    private var gdprConsent: Boolean? = null

    @Volatile
    private var ccpaOptIn: Boolean? = null

    /**
     * Drops the message version, which Vungle's SDK also records.
     */
    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String?) {
        gdprConsent = optIn
    }

    @JvmStatic
    fun setCCPAStatus(optIn: Boolean) {
        ccpaOptIn = optIn
    }
}
