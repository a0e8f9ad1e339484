// Stand-in for Firebase Installations' registrar component factory (not Firebase).
package com.google.firebase.installations

object FirebaseInstallationsRegistrar {
    /**
     * Always throws and builds nothing.
     */
    @JvmStatic
    fun a(container: di.DependencyContainer): Any? = throw UnsupportedOperationException("stand-in")
}
