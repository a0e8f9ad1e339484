// Stand-in for Firebase Sessions' registrar component factories (not Firebase).
package com.google.firebase.sessions

/**
 * Both factories throw, and neither builds anything.
 */
object FirebaseSessionsRegistrar {
    @JvmStatic
    fun a(container: di.DependencyContainer): Any? = throw UnsupportedOperationException("stand-in")

    @JvmStatic
    fun b(container: di.DependencyContainer): Any? = throw UnsupportedOperationException("stand-in")
}
