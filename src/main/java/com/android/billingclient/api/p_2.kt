package com.android.billingclient.api

import android.view.View

/**
 * Not Play Billing: one of the app's own classes kept under this name. Here it is the binding of
 * layout_apps; b is the store-link field.
 */
class p_2(@JvmField val root: View, @JvmField val button: View, @JvmField val b: View)
