/*
 * Handles clicks on the language screen. Mode 0 goes back, and any other mode stores the selected
 * language code, switches the app's locales to it and confirms with a toast. The stored
 * preference, the selection and the JVM default language are logged in between.
 */
package app.qrcode.handlers

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import app.resources.ResourceIds
import app.util.getPreferences
import app.util.setLanguageCode
import qrcodescanner.qrcodegenerator.qrcodereader.activity.LanguageActivity
import java.util.Locale

class LanguageClickListener(
    val activity: LanguageActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mode 0 only hands over to the activity's back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Runs before setApplicationLocales, so the selected code is stored before the
                // locale switch takes effect.
                setLanguageCode(
                    activity,
                    activity.languageAdapter.getSelectedItem().langCode
                )

                val isDefaultLang =
                    activity.languageAdapter.getSelectedItem().langCode == "default"
                // The app takes the chosen locale ("default" follows the device); AppCompat recreates
                // its activities in it.
                AppCompatDelegate.setApplicationLocales(
                    if (isDefaultLang) LocaleListCompat.getEmptyLocaleList()
                    else LocaleListCompat.forLanguageTags(activity.languageAdapter.getSelectedItem().langCode)
                )

                // Reads default_language_code back from preferences, falling back to "en" when
                // unset; the value only feeds the debug log below.
                val savedLang = getPreferences(activity)
                    .getString("default_language_code", "en")

                val selectedLang =
                    activity.languageAdapter.getSelectedItem().langCode

                val systemLang =
                    Locale.getDefault().language

                // Logs the stored, selected and default languages under the tag _TAG_. Nothing
                // here branches on them.
                Log.d(
                    "_TAG_",
                    "onCreate-64: $savedLang, $selectedLang, $systemLang"
                )

                // The confirmation text is resolved through the application context, so its
                // language is whatever that context holds at this moment.
                Toast.makeText(
                    activity.applicationContext,
                    ContextCompat.getString(
                        activity.applicationContext,
                        ResourceIds.txt_language_change_successfully
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
