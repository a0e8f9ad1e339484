/*
 * Tests RatingDialog shown on a plain AppCompatActivity. showDialog builds it for session 1 with
 * the warning text and a listener that records each submission in submitted. view looks up ids in
 * the most recent dialog. A low rating reveals a feedback field that refuses blank text and trims
 * what it sends. A builder for session 2 shows only on its second call. A high rating opens the
 * store page, stores a never-ask flag and closes without submitting the form.
 */
package com.privevel.android.rating

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Each pair is the rating and the feedback text, in submission order.
     */
    private val submitted = mutableListOf<Pair<Float, String>>()

    private fun showDialog() {
        RatingDialog.Builder(activity)
            .session(1)
            .setValidMessage(activity.getString(R.string.rating_dialog_warn_write_message))
            .onRatingBarFormSummit(object : RatingDialogFormListener {
                override fun onFormSubmitted(rating: Float, feedback: String) {
                    submitted += rating to feedback
                }
            })
            .buildAndShow()
    }

    /**
     * requireViewById throws if the id is missing, so a wrong lookup fails the test at once.
     */
    private fun <T : View> view(id: Int): T = ShadowDialog.getLatestDialog().requireViewById(id)

    @Test
    fun lowRatingTurnsIntoFeedbackFormThatNeedsText() {
        showDialog()
        // Setting the rating from code is enough for the dialog to react and show the feedback
        // field.
        view<RatingBar>(R.id.dialogRatingRatingBar).rating = 2f
        val layout = view<TextInputLayout>(R.id.textInputLayoutOutlineBox)
        assertEquals(View.VISIBLE, layout.visibility)

        // A blank message is refused and the dialog stays.
        view<EditText>(R.id.textInputEditLayoutOutlineBox).setText("  ")
        view<View>(R.id.buttonPositive).performClick()
        assertTrue(submitted.isEmpty())
        // The error shown is the message given to setValidMessage.
        assertEquals(activity.getString(R.string.rating_dialog_warn_write_message), layout.error)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        view<EditText>(R.id.textInputEditLayoutOutlineBox).setText("  Too slow \n")
        view<View>(R.id.buttonPositive).performClick()
        // The feedback is trimmed at both ends, so "  Too slow \n" arrives as "Too slow".
        assertEquals(listOf(2f to "Too slow"), submitted)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun secondSessionShowsWhenNoVersionWasStored() {
        // With session 2 the first buildAndShow shows nothing and the second one shows the dialog.
        val builder = RatingDialog.Builder(activity).session(2)
        builder.buildAndShow()
        assertNull(ShadowDialog.getLatestDialog())
        builder.buildAndShow()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun highRatingOpensStorePageAndStopsAsking() {
        showDialog()
        view<RatingBar>(R.id.dialogRatingRatingBar).rating = 5f
        // A high rating opens the store with no button press.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=" + activity.packageName, intent.dataString)
        assertTrue(
            activity.getSharedPreferences(activity.packageName + "_RatingDialog", 0)
                .getBoolean("show_never", false)
        )
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(submitted.isEmpty())
        // Only one activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
