/*
 * Tests the Templates tab of the main activity. templatesTab starts the activity, selects the tab
 * and lays out the grid. tap scrolls to one cell, clicks it and returns the first started intent
 * that names a component. A free template is followed through the type list and the text form into
 * the editor, whose intent must carry the same template. While the app is not pro, a pro template
 * must lead to the purchase screen.
 */
package app.history.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.res2.ViewIds
import com.privevel.support.model.TemplateData
import com.privevel.support.model.getListOfTemplates
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeTypeActivity
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

@RunWith(RobolectricTestRunner::class)
class TemplateFragmentTest {
    private val looper = shadowOf(Looper.getMainLooper())

    /** The Templates tab of a started MainActivity, with its grid laid out. */
    private fun templatesTab(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = ViewIds.action_template
        looper.idle()
        val grid = main.findViewById<RecyclerView>(R.id.rvTemplates)
        grid.measure(0, 0)
        // A tall 4000 pixel layout lets many cells bind at once.
        grid.layout(0, 0, 1080, 4000)
        return main to grid
    }

    /** Taps the template at [index] and returns the next screen the tab opened. */
    private fun tap(main: MainActivity, grid: RecyclerView, index: Int): Intent {
        grid.scrollToPosition(index)
        // A second layout after scrolling binds the target cell, so its view holder is not null
        // even if it started off screen.
        grid.layout(0, 0, 1080, 4000)
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        looper.idle()
        // Drains the started intents and skips those without a component. The sequence ends at the
        // first null, so first() throws if no intent names a screen.
        return generateSequence { shadowOf(main).nextStartedActivity }.first { it.component != null }
    }

    @Test
    fun freeTemplateLeadsThroughTheTypeListAndTheFormToTheEditor() {
        val (main, grid) = templatesTab()
        val templates = main.getListOfTemplates()
        // This is -1 if every template is pro, and the tap would then fail.
        val free = templates.indexOfFirst { !it.isPro }

        val typeList = tap(main, grid, free)
        assertEquals(QrCodeTypeActivity::class.java.name, typeList.component!!.className)
        // The tapped intent is passed in, so the type screen sees the template's extras.
        val types = Robolectric.buildActivity(QrCodeTypeActivity::class.java, typeList).setup().get()
        val personal = types.findViewById<RecyclerView>(R.id.recyclerViewPersonal)
        personal.measure(0, 0)
        personal.layout(0, 0, 1080, 2000)
        // Position 7 of the personal types is Text.
        personal.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        val form = shadowOf(types).nextStartedActivity
        assertEquals(QrCodeGenerateActivity::class.java.name, form.component!!.className)

        val generator = Robolectric.buildActivity(QrCodeGenerateActivity::class.java, form).setup().get()
        // Text is entered before the generate button, so the form has something to encode.
        generator.findViewById<android.widget.EditText>(R.id.editText).setText("menu")
        generator.findViewById<View>(R.id.btnGenerateQrCode).performClick()
        val editor = shadowOf(generator).nextStartedActivity
        assertEquals(QrCodeEditorActivity::class.java.name, editor.component!!.className)
        // The templates are compared by templateOriginal, not by equality of the whole object.
        assertEquals(templates[free].templateOriginal,
            editor.getParcelableExtra<TemplateData>("qr_data_template")!!.templateOriginal)
    }

    @Test
    fun proTemplateOpensThePaywallWhileNotPro() {
        val (main, grid) = templatesTab()
        val pro = main.getListOfTemplates().indexOfFirst { it.isPro }
        assertEquals(PurchaseActivity::class.java.name, tap(main, grid, pro).component!!.className)
    }
}
