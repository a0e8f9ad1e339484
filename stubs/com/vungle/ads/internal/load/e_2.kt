// Stand-in for a merged library Runnable (CameraX session-config update) under an obfuscated name
// (not the Vungle SDK); nothing in the app reaches it.
package com.vungle.ads.internal.load

class e_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val completer: Any?) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("CameraX session-config update is not part of this stand-in")
    }
}
