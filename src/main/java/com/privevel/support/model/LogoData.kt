/*
 * Logo entry with name, icon resource id and Pro flag, default false.
 */
package com.privevel.support.model

import androidx.annotation.Keep

@Keep
class LogoData(var logoName: String, var logoIcon: Int, var isPro: Boolean = false)
