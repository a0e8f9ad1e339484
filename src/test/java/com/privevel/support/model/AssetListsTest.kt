package com.privevel.support.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssetListsTest {

    @Test
    fun countryCodesAndTemplatesParseFromAssets() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("+1", context.getCountryCodeList().first { it.code == "US" }.dial_code)
        val templates = context.getListOfTemplates()
        assertTrue(templates.any { it.isPro } && templates.any { !it.isPro })
    }
}
