/*
 * Tests the settings fragment hosted in a plain AppCompatActivity. The toggle rows write shared
 * preferences that the vibration helper then reads. The other rows launch the share, store,
 * privacy, purchase, feedback and language screens, and the rate row mails a low score. Recreating
 * the view must keep exactly three activity-result launchers. JUnit makes a new instance of the
 * class per test, so each test gets a fresh activity and fragment from the property initialisers.
 * Outgoing intents are read from the activity's shadow queue, and results are fed back with
 * receiveResult.
 */
package app.history.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.VibratorManager
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import app.resources.ResourceIds
import app.util.getPreferences
import app.util.vibrateIfEnabled
import com.privevel.android.rating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import qrcodescanner.qrcodegenerator.qrcodereader.activity.FeedbackActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.LanguageActivity
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fragment = showSettings()
    /**
     * A getter, not a stored value, because the binding changes when the view is recreated; the !!
     * fails if the fragment currently has no view.
     */
    private val binding get() = fragment.binding!!

    /**
     * commitNow runs the transaction at once, so the view and binding exist when this returns.
     */
    private fun showSettings() = SettingsFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun switchesPersistAndTheScannerObeysThem() {
        // Tapping the row, not the switch itself, is what flips and stores the setting.
        binding.layoutVibrate.performClick()
        binding.layoutBeepSound.performClick()
        // The reads default to false, so true proves a value was written. Below, the read defaults
        // to true, so false proves the off state was written.
        assertTrue(getPreferences(activity).getBoolean("app_vibrate", false))
        assertTrue(getPreferences(activity).getBoolean("app_beep_sound", false))

        // With the vibrate preference on, vibrateIfEnabled must start the default vibrator.
        val vibrator = (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        vibrateIfEnabled(activity)
        assertTrue(shadowOf(vibrator).isVibrating)

        // A new Settings view shows what was stored; a second tap turns vibration off again.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        val again = showSettings().binding!!
        assertTrue(again.switchVibrate.isChecked && again.switchBeepSound.isChecked)
        again.layoutVibrate.performClick()
        assertFalse(again.switchVibrate.isChecked)
        assertFalse(getPreferences(activity).getBoolean("app_vibrate", true))
    }

    @Test
    fun shareMoreAppsAndPrivacyCarryTheirLinks() {
        // The store page address for this package, expected at the end of the share text.
        val store = "https://play.google.com/store/apps/details?id=" + activity.packageName
        binding.layoutShare.performClick()
        // The share is a chooser that wraps the real send intent, so the text is read from the
        // wrapped intent in EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        @Suppress("DEPRECATION")
        val text = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("Let me recommend you '" + activity.getString(ResourceIds.app_name) + "' app " + store, text)

        binding.layoutMoreApps.performClick()
        // Only the prefix is checked, so the developer id is not pinned.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://play.google.com/store/apps/dev?id="))

        binding.layoutPrivacy.performClick()
        assertEquals(activity.getString(app.res2.StringIds.privacy_policy_url), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun lowRatingFeedbackIsMailedAndThanked() {
        // The rate row opens the rating dialog; its view ids come from the rating package's
        // imported R.
        binding.layoutRateUs.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A rating of 1 is low enough to turn the dialog into a feedback form before submitting.
        dialog.requireViewById<RatingBar>(R.id.dialogRatingRatingBar).rating = 1f
        dialog.requireViewById<EditText>(R.id.textInputEditLayoutOutlineBox).setText("Crashes on start")
        dialog.requireViewById<View>(R.id.buttonPositive).performClick()

        // The mail may or may not be wrapped in a chooser, so the test falls back to the started
        // intent itself.
        val mail = shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val send = mail.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: mail.intent
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Message: Crashes on start"))

        // An OK result followed by a looper idle is what shows the thank-you toast.
        shadowOf(activity).receiveResult(mail.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(ResourceIds.txt_feedback_response), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun screensOpenFromTheirRowsAndTheLanguageLabelComesBack() {
        // Not pro: the upgrade row shows and the restore row does not.
        assertEquals(View.VISIBLE, binding.layoutPro.visibility)
        assertEquals(View.GONE, binding.layoutPurchaseRestore.visibility)
        binding.layoutPro.performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        binding.layoutFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        binding.layoutLanguage.performClick()
        val language = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        // The label is cleared first, so the assertion sees the text written back by the result
        // callback, even for a cancelled result.
        binding.txtDefaultLanguage.text = ""
        shadowOf(activity).receiveResult(language, Activity.RESULT_CANCELED, null)
        assertEquals(activity.getString(ResourceIds.txt_device_language), binding.txtDefaultLanguage.text.toString())
    }

    @Test
    fun aNewViewKeepsThreeLaunchersThatStillWork() {
        // Two detach and attach cycles recreate the view twice. If each new view registered its
        // own launchers, the count of fragment keys would grow past 3.
        repeat(2) {
            activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
            activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        }
        // Saving the registry's state into a Bundle exposes the keys of all registered launchers
        // under this entry.
        val keys = Bundle().also { activity.activityResultRegistry.onSaveInstanceState(it) }
            .getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS")!!
        assertEquals(3, keys.count { it.startsWith("fragment_") })

        // The launcher kept across both recreations must still deliver its result to the current
        // view.
        binding.layoutLanguage.performClick()
        val language = shadowOf(activity).nextStartedActivityForResult.intent
        binding.txtDefaultLanguage.text = ""
        shadowOf(activity).receiveResult(language, Activity.RESULT_CANCELED, null)
        assertEquals(activity.getString(ResourceIds.txt_device_language), binding.txtDefaultLanguage.text.toString())
    }
}
