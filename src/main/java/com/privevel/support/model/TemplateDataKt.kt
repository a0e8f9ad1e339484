/*
 * Parses the template.json asset into a new TemplateData list on each call, using an anonymous
 * TypeToken so Gson knows the element type.
 */
@file:JvmName("TemplateDataKt")

package com.privevel.support.model

import android.content.Context
import androidx.annotation.Keep
import app.util.readAssetText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
fun Context.getListOfTemplates(): ArrayList<TemplateData> {
    val list: ArrayList<TemplateData> = Gson().fromJson(
        readAssetText(this, "template.json"),
        object : TypeToken<ArrayList<TemplateData>>() {}.type
    )

    return list
}
