/*
 * Stand-in for Meta Audience Network's ad settings (com.facebook.ads); it is NOT that SDK.
 * Written from this app's calls only.
 */
package com.facebook.ads

object AdSettings {
    private val testDevices = LinkedHashSet<String>()

    /** Devices whose ad requests would get test ads (no request is ever made here). */
    @JvmStatic
    fun addTestDevices(deviceIds: Collection<String>) {
        synchronized(testDevices) { testDevices.addAll(deviceIds) }
    }
}
