/*
 * Parses the country_code.json asset into a new CountryCodeData list on each call, with an
 * anonymous TypeToken keeping the generic element type for Gson.
 */
@file:JvmName("CountryCodeDataKt")

package com.privevel.support.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.readAssetText

fun Context.getCountryCodeList(): ArrayList<CountryCodeData> {
    return Gson().fromJson(
        readAssetText(this, "country_code.json"),
        object : TypeToken<ArrayList<CountryCodeData>>() {}.type
    )

}
