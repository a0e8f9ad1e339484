// Stand-in for Firebase's TransportRegistrar component factories (not Firebase).
package com.google.firebase.datatransport

/**
 * All three throw, and none builds anything.
 */
object TransportRegistrar {
    @JvmStatic
    fun a(container: v.P_2): Any? = throw UnsupportedOperationException("stand-in")

    @JvmStatic
    fun b(container: v.P_2): Any? = throw UnsupportedOperationException("stand-in")

    @JvmStatic
    fun c(container: v.P_2): Any? = throw UnsupportedOperationException("stand-in")
}
