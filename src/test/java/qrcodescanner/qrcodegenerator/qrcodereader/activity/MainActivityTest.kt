/*
 * Starts MainActivity under Robolectric and checks what it shows and what it launches: the home
 * fragment with its personal and social tile grids, the fragment behind each bottom navigation
 * item, the generator opened from a tile, and the screens reached through launch extras. Each
 * start idles the main looper so posted fragment work and launches have run before anything is
 * read. Started activities are drained from the shadow's stack with generateSequence, which stops
 * at the first null, and the test picks out the intent it wants.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.history.ui.HistoryFragment
import app.history.ui.HomeFragment
import app.history.ui.SettingsFragment
import app.history.ui.TemplateFragment
import app.res2.ViewIds
import app.util.QrDataType
import com.privevel.support.model.personalQrCodeList
import com.privevel.support.model.socialQrCodeList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * This is only valid while home is the shown fragment; the cast throws for any other fragment.
     */
    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as HomeFragment

    @Test
    fun startsOnHomeWithBothGrids() {
        val activity = start()
        val home = home(activity)
        assertEquals(ViewIds.action_home, activity.binding.bottomNavigation.selectedItemId)
        assertEquals(activity.personalQrCodeList().size, (home.binding!!.recyclerViewPersonal as RecyclerView).adapter!!.itemCount)
        assertEquals(activity.socialQrCodeList().size, (home.binding!!.recyclerViewSocial as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun homeTileOpensTheGeneratorWithItsType() {
        val activity = start()
        val social = home(activity).binding!!.recyclerViewSocial as RecyclerView
        social.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Each call to nextStartedActivity pops one intent, so this walks the launches in order
        // until it finds the generator, and first() throws NoSuchElementException if there is
        // none.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == QrCodeGenerateActivity::class.java.name }
        // The tile's type travels as the serializable qr_data_type extra, and the first social
        // tile is position 0 in both the grid and socialQrCodeList.
        assertEquals(activity.socialQrCodeList()[0].type, started.getSerializableExtra("qr_data_type"))
    }

    @Test
    fun eachBottomNavigationItemShowsItsFragment() {
        val activity = start()
        // Home comes last, so the loop also checks coming back to the start tab after leaving it;
        // selecting home first would change nothing.
        val tabs = listOf(
            ViewIds.action_template to TemplateFragment::class.java,
            ViewIds.action_history to HistoryFragment::class.java,
            ViewIds.action_settings to SettingsFragment::class.java,
            ViewIds.action_home to HomeFragment::class.java,
        )
        for ((item, fragment) in tabs) {
            activity.binding.bottomNavigation.selectedItemId = item
            // Fragment transactions commit asynchronously, so the looper must run before the
            // container is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(fragment, activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id)!!.javaClass)
        }
    }

    @Test
    fun launchExtrasOpenTheTextFormAndTheScanner() {
        val text = start(Intent().putExtra("plain_text", "hello"))
        // The notification-permission request comes first; the screens follow it.
        val form = generateSequence { shadowOf(text).nextStartedActivity }.first { it.component != null }
        assertEquals(QrCodeGenerateActivity::class.java.name, form.component!!.className)
        assertEquals(QrDataType.TEXT, form.getSerializableExtra("qr_data_type"))
        assertEquals("hello", form.getStringExtra("plain_text"))

        // open_tile_service needs no other extra, and the first launch that has a component is the
        // scanner.
        val tile = start(Intent().putExtra("open_tile_service", true))
        assertEquals(QrCodeScannerActivity::class.java.name,
            generateSequence { shadowOf(tile).nextStartedActivity }.first { it.component != null }.component!!.className)
    }
}
