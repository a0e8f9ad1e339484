/*
 * Checks that the start screen launches MainActivity once the main looper has run, and that it
 * finishes when MainActivity's result comes back.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.app

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class AppLicenceActivityTest {
    @Test
    fun startScreenOpensMainActivityAndClosesAfterIt() {
        val start = Robolectric.buildActivity(AppLicenceActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)

        // receiveResult matches the request by its intent, so this passes the very intent popped
        // above, with RESULT_OK and no data.
        shadowOf(start).receiveResult(main, Activity.RESULT_OK, null)
        assertTrue(start.isFinishing)
    }
}
