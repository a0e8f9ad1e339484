/*
 * One country entry: name, dial code, emoji and code strings.
 */
package com.privevel.support.model

import androidx.annotation.Keep

@Keep
class CountryCodeData(
    val name:String,
    val dial_code:String,
    val emoji:String,
    val code:String
)
