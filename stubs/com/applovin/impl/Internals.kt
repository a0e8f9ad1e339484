/*
 * Stand-in for internals of the AppLovin SDK (com.applovin.impl); it is NOT that SDK. Only the
 * names that library-internal branches of app/adapters/Dispatcher and app/billing/TaskRunnable
 * use. No AppLovin ad exists here, so the hooks have nothing to do.
 */
package com.applovin.impl

/** A full-screen ad presenter. */
open class h2_2

/** A mediated ad. */
open class v4_2

open class h3_2 {
    /** A mapping step of the SDK's internal pipelines. */
    interface a_2 {
        fun a(o: Any?): Any?
    }
}

object j3_2 {
    @JvmStatic
    fun b(value: Long?) {}
}

object a3_2 {
    @JvmStatic
    fun h(ad: v4_2) {}
}

object q2_2 {
    @JvmStatic
    fun u(ad: v4_2) {}

    @JvmStatic
    fun v(ad: v4_2) {}

    @JvmStatic
    fun w(ad: v4_2) {}

    @JvmStatic
    fun x(ad: v4_2) {}

    @JvmStatic
    fun y(ad: v4_2) {}
}
