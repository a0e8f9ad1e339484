package app.qrcode.handlers

import android.util.Log
import android.view.View
import android.widget.Toast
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
                // Mode 0 only hands over to activity.e().
                activity.e()
            }
            else -> {
                // The selection is stored first, and the code is then read again from the adapter
                // for the checks and the log.
                setLanguageCode(
                    activity,
                    activity.languageAdapter.getSelectedItem().langCode
                )

                val isDefaultLang =
                    activity.languageAdapter.getSelectedItem().langCode == "default"

                // When nothing is saved under "default_language_code", "en" is used.
                val savedLang = getPreferences(activity)
                    .getString("default_language_code", "en")

                val selectedLang =
                    activity.languageAdapter.getSelectedItem().langCode

                val systemLang =
                    Locale.getDefault().language

                Log.d(
                    "_TAG_",
                    "onCreate-64: $savedLang, $selectedLang, $systemLang"
                )

                // The success toast is shown every time the selection is applied, whatever
                // language was chosen.
                Toast.makeText(
                    activity.applicationContext,
                    l0.b_2.getString(
                        activity.applicationContext,
                        ResourceIds.txt_language_change_successfully
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
