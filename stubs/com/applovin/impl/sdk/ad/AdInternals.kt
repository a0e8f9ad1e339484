/*
 * Stand-in for an internal of the AppLovin SDK's ads; it is NOT that SDK. Only the hooks that a
 * library-internal branch of app/adapters/Dispatcher names; no ad exists, so they have nothing to do.
 */
package com.applovin.impl.sdk.ad

import com.applovin.impl.v4_2

object b_2 {
    @JvmStatic
    fun H(ad: v4_2) {}

    @JvmStatic
    fun I(ad: v4_2) {}

    @JvmStatic
    fun u(ad: v4_2) {}

    @JvmStatic
    fun y(ad: v4_2) {}
}
