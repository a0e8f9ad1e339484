/*
 * Drives the History tab of a started main activity under Robolectric. Rows go into the
 * generated-codes table through the repository of the activity-scoped view model. The test then
 * selects the tab on the bottom navigation, waits for the list to fill, and lays the list out by
 * hand so row view holders exist. The first test follows a row's options sheet through a confirmed
 * delete and checks that the adapter, the view model's live list, the files on disk and a fresh
 * reload of the tab all agree. The second test checks that a row with no stored JSON is bound
 * empty and cannot be clicked, and that sharing a missing image gives null.
 */
package app.history.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.barcode.BarcodeItem
import app.editor.ImageSaveViewModel
import app.editor.adapter.BarcodeHistoryAdapter
import app.res2.ViewIds
import app.support.ui.BarcodeOptionsDialog
import app.util.ViewFinder
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type
import com.privevel.support.room.entities.QrcodeGenerateEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    /**
     * Every helper shares this main-looper shadow; idling it runs posted UI work such as fragment
     * transactions and adapter updates.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /** Idles the main looper until [done] holds (the lists load on a background dispatcher). */
    private fun waitFor(done: () -> Boolean) {
        // Polls at most 150 times with 20 ms sleeps, which is about three seconds. If the
        // condition never holds it returns quietly, so the assertion that follows the call is what
        // reports the timeout.
        repeat(150) {
            looper.idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Idles before the lookup so that the fragment transaction started by the navigation change
     * has run and the list view is attached.
     */
    private fun generatedList(main: MainActivity): RecyclerView = looper.idle().let { main.findViewById(R.id.rvGenerate) }

    @Test
    fun generatedEntryIsListedAndItsSheetDeletesItWithItsFiles() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val files = main.cacheDir
        // Real files are written so that the delete's effect on the newer entry's image and
        // thumbnail can be checked afterwards.
        val image = File(files, "original_qr_1.png").apply { writeText("png") }
        val thumb = File(files, "thumb_qr_1.png").apply { writeText("png") }
        val older = BarcodeDetails(Format.QR_CODE, Type.TYPE_TEXT, "2024-05-01 10:00", "older", "older")
        val newer = BarcodeDetails(Format.QR_CODE, Type.TYPE_TEXT, "2024-05-02 10:00", "newer", "newer",
            qrThumbPath = thumb.path, qrOriginalPath = image.path)
        // Taken from the activity's ViewModelStore. The later checks on statusLiveData rely on
        // this being the instance the screen observes.
        val viewModel = ViewModelProvider(main)[ImageSaveViewModel::class.java]
        runBlocking {
            // Inserted oldest first; position 0 is expected to hold the newer entry.
            viewModel.repository.insert(QrcodeGenerateEntity(0, ViewFinder.toJson(older)))
            viewModel.repository.insert(QrcodeGenerateEntity(0, ViewFinder.toJson(newer)))
        }

        main.binding.bottomNavigation.selectedItemId = ViewIds.action_history
        val list = generatedList(main)
        // Loading runs off the main thread, so the test polls until both rows have arrived.
        waitFor { list.adapter?.itemCount == 2 }
        // Measuring and laying out at 1080 by 2000 gives the list room to bind view holders for
        // both rows, which findViewHolderForAdapterPosition needs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)

        // The newest entry comes first; its menu offers delete, which asks before it deletes.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnMore).performClick()
        looper.idle()
        // single() fails if the more button opened no sheet or opened more than one.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<BarcodeOptionsDialog>().single()
        assertEquals("newer", sheet.barcodeDetails!!.rawValue)
        sheet.requireView().findViewById<View>(R.id.layoutDelete).performClick()
        // Idling lets the confirmation dialog show, so getLatestDialog returns it.
        looper.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The adapter, the file delete and the view model's list are updated separately, so all
        // three are awaited; checking one alone could assert before the others are done.
        waitFor { list.adapter!!.itemCount == 1 && !image.exists() && viewModel.statusLiveData.value?.size == 1 }

        assertEquals(1, list.adapter!!.itemCount)
        // The view model's list is the database's again.
        assertEquals("older", (viewModel.statusLiveData.value!!.single() as BarcodeItem).details!!.rawValue)
        assertFalse(image.exists() || thumb.exists())
        // Reopening the tab reloads from the database: the entry is gone there too.
        main.binding.bottomNavigation.selectedItemId = ViewIds.action_home
        looper.idle()
        main.binding.bottomNavigation.selectedItemId = ViewIds.action_history
        val reopened = generatedList(main)
        waitFor { reopened.adapter?.itemCount == 1 }
        assertEquals(1, reopened.adapter!!.itemCount)

        // Once the view model's list is empty, so is the screen's.
        runBlocking { viewModel.deleteGeneratedHistory((viewModel.statusLiveData.value!!.single() as BarcodeItem).details!!) }
        waitFor { reopened.adapter!!.itemCount == 0 }
        assertEquals(0, reopened.adapter!!.itemCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anEntryWithoutDetailsOrImageLeavesNothingBehind() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(main)[ImageSaveViewModel::class.java]
        runBlocking {
            // A row whose JSON column is null is what "without details" means here.
            viewModel.repository.insert(QrcodeGenerateEntity(0, null))
            viewModel.repository.insert(QrcodeGenerateEntity(0, ViewFinder.toJson(
                BarcodeDetails(Format.QR_CODE, Type.TYPE_TEXT, "2024-05-01 10:00", "hello", "hello"))))
        }
        main.binding.bottomNavigation.selectedItemId = ViewIds.action_history
        val list = generatedList(main)
        waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)

        // The row that showed "hello" is bound again to the entry without details.
        val holder = list.findViewHolderForAdapterPosition(0)!!
        (list.adapter as BarcodeHistoryAdapter).onBindViewHolder(holder, 1)
        assertEquals("", holder.itemView.findViewById<TextView>(R.id.txtDesc).text.toString())
        // Both the row and its more button must be left without click listeners.
        assertFalse(holder.itemView.hasOnClickListeners() || holder.itemView.findViewById<View>(R.id.btnMore).hasOnClickListeners())

        // An image that is gone is not shared.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        // doInBackground is called directly on the test thread; a path to a file that does not
        // exist must give null.
        assertNull(SaveQrImageTask(fragment, File(main.cacheDir, "gone.png").path).doInBackground())
    }
}
