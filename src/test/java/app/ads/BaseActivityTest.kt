package app.ads

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    class Screen : BaseActivity() {
        var nextScreenOpened = 0

        override fun openNextScreen() {
            nextScreenOpened++
        }
    }

    @Test
    fun backPressOpensNextScreen() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, screen.nextScreenOpened)
    }
}
