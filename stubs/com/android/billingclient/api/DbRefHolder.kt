// Stand-in for androidx.sqlite's DBRefHolder as the framework-helper copy builds it, `p_2(11)` in
// ViewBindingSupplier kind 11 (not Play Billing).
package com.android.billingclient.api

class DbRefHolder(@JvmField val kind: Int)

fun p_2(kind: Int) = DbRefHolder(kind)
