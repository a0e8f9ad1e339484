/*
 * Exposes the isTablet bool resource id as a Java-visible field.
 */
package app.values

import app.R

/** Holder of the bool resource ids the code reads: isTablet is true from 600dp wide. */
object BoolResources {
    @JvmField
    val isTablet = R.bool.isTablet
}
