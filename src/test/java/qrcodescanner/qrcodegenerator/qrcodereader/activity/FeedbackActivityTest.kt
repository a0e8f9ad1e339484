/*
 * Tests FeedbackActivity's send button. A blank message gives a toast and starts nothing. A real
 * message starts a plain-text mail for result, possibly wrapped in a chooser, and the OK result
 * shows the thank-you toast and finishes the activity.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.resources.ResourceIds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    /**
     * A new activity is built for each test instance, so the toasts and started intents of one
     * test do not carry into another.
     */
    private val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    @Test
    fun blankMessageIsRefused() {
        // Spaces and a newline only count as blank.
        activity.getBinding().messageInput.setText(" \n ")
        activity.getBinding().buttonSendMail.performClick()
        assertEquals(activity.getString(ResourceIds.enter_valid_message), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun messageIsMailedAndTheReturnThanksAndCloses() {
        activity.getBinding().messageInput.setText("  Please add dark mode ")
        activity.getBinding().buttonSendMail.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val mail = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("text/plain", mail.type)
        // The recipient list must match exactly, one address and no more.
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Android: Request - " + activity.getString(ResourceIds.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The message loses its leading spaces but keeps its trailing space before the newline;
        // more text may follow.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Message: Please add dark mode \n"))

        // The OK result is fed back, and idling runs the work it posts: the toast and the finish.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(ResourceIds.txt_feedback_response), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
