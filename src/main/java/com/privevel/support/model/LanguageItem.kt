/*
 * Pairs a country name with a language name and code.
 */
package com.privevel.support.model

import androidx.annotation.Keep

@Keep
class LanguageItem(val countryName:String,val langName:String,val langCode:String)
