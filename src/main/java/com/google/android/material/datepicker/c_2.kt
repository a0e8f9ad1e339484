package com.google.android.material.datepicker

import android.view.View

/**
 * Not material: one of the app's own classes kept under this name, the binding of layout_contact.
 * Its edit fields: a address, b company, c email, d job title, e name, f note, g phone, h website.
 */
class c_2(
    @JvmField val root: View,
    @JvmField val button: View,
    @JvmField val a: View,
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
    @JvmField val g: View,
    @JvmField val h: View
)
