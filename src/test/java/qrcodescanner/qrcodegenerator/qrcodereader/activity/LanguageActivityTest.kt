/*
 * Drives the language picker under Robolectric. Saving a chosen row writes the language_code
 * preference, sets the app-wide locale list through AppCompatDelegate and shows a toast. Saving
 * with the first row still selected stores "default" and empties the locale list, which hands the
 * language choice back to the device.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.resources.ResourceIds
import app.util.getPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    private fun open() = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()

    @Test
    fun chosenLanguageIsStoredAppliedAndShownNextTime() {
        val activity = open()
        // A fresh screen with nothing stored starts on row 0, the row the second test shows saving
        // as "default".
        assertEquals(0, activity.languageAdapter.selectedPosition)
        val french = activity.languageAdapter.currentList.indexOfFirst { it.langCode == "fr" }
        activity.binding.recyclerView.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        activity.binding.btnSave.performClick()

        assertEquals("fr", getPreferences(activity).getString("language_code", null))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(activity.getString(ResourceIds.txt_language_change_successfully), ShadowToast.getTextOfLatestToast())
        // A second screen reads the stored code back, so its selection lands on the French row.
        assertEquals(french, open().languageAdapter.selectedPosition)
    }

    @Test
    fun deviceLanguageClearsTheAppLocale() {
        val activity = open()
        // This is set after the screen opened, so row 0 is still selected and the save must clear
        // this locale rather than keep it.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("de"))
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        activity.binding.btnSave.performClick()
        assertEquals("default", getPreferences(activity).getString("language_code", null))
        assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
    }
}
