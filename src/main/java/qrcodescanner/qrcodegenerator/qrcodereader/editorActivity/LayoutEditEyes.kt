/*
 * A card panel that shows eye styles from listOfEyes in a five-column grid and tracks an applied
 * ("old") and a pending ("new") choice, each as a list index plus EyeData. setEyesPosition maps an
 * eye's position value to its index and makes it both the applied and the pending choice.
 * applyEyes promotes the pending choice to applied and then hides the activity's eyes panel. The
 * close and done buttons are wired only when layoutEyesListener is assigned.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.editorActivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.EyesClickListener
import app.editor.EyesLayoutListener
import app.editor.adapter.EditorOptionsAdapter
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.dpToPxFloat
import app.editor.BarcodeViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.EyeData
import com.privevel.support.model.listOfEyes
import databinding.EditorPanelBinding
import app.selection.EyeSelectListener
import ui.PanelVisibility
import views.findChildViewById

class LayoutEditEyes(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, 0) {

    private val binding: EditorPanelBinding
    private val eyesAdapter: EditorOptionsAdapter?
    @JvmField var oldEyesPosition = 0
    @JvmField var oldEyesData: EyeData? = null
    @JvmField var newEyesPosition = 0
    /**
     * applyEyes copies this into oldEyesData; it stays null until assigned.
     */
    var newEyesData: EyeData? = null

    /**
     * Highlights oldEyesPosition rather than an index derived from eyesData, so that position must
     * be set first.
     */
    private fun setOldEyesData(eyesData: EyeData?) {
        oldEyesData = eyesData
        if (eyesAdapter != null) {
            eyesAdapter.selectPosition(oldEyesPosition)
        }
    }

    private fun setOldEyesPosition(position: Int) {
        oldEyesPosition = position
        if (eyesAdapter != null) {
            eyesAdapter.selectPosition(position)
        }
    }

    fun setEyesPosition(position: Int) {
        // Returns -1 when no item carries this position value, and in that case nothing changes.
        val oldPosition = listOfEyes.indexOfFirst { it.position == position }
        if (oldPosition == -1) {
            //invalid
        } else {
            setOldEyesPosition(oldPosition)
            // Runs after setOldEyesPosition, because setOldEyesData selects by the stored index.
            setOldEyesData(listOfEyes[oldPosition])
            newEyesPosition = oldPosition
            if (eyesAdapter != null) {
                eyesAdapter.selectPosition(oldPosition)
            }
        }
    }

    var layoutEyesListener: EyesLayoutListener? = null
        set(value) {
            field = value
            // Each handler gets this panel and a code, 0 for close and 1 for done.
            binding.btnClose.setOnClickListener(EyesClickListener(this, 0))
            binding.btnDone.setOnClickListener(EyesClickListener(this, 1))
        }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_edit_eyes, this)
        // Every child view of the layout is required
        val btnClose = findChildViewById<MaterialButton>(ViewIds.btnClose, this)
            ?: missingView(ViewIds.btnClose)
        val btnDone = findChildViewById<MaterialButton>(ViewIds.btnDone, this)
            ?: missingView(ViewIds.btnDone)
        val rvLogos = findChildViewById<RecyclerView>(ViewIds.rvLogos, this)
            ?: missingView(ViewIds.rvLogos)
        findChildViewById<MaterialTextView>(ViewIds.txtColor, this)
            ?: missingView(ViewIds.txtColor)
        binding = EditorPanelBinding(
            this,
            btnClose,
            btnDone,
            rvLogos
        )
        dpToPxFloat(16f)
        eyesAdapter = EditorOptionsAdapter(
            context,
            listOfEyes,
            EyeSelectListener(this)
        )
        rvLogos.adapter = eyesAdapter
        // Five columns per row.
        val layoutManager = GridLayoutManager(context, 5)
        rvLogos.layoutManager = layoutManager
        rvLogos.setHasFixedSize(true)
    }

    /**
     * Returning Nothing makes each lookup above non-null; it throws with the missing view's
     * resource name.
     */
    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    companion object {
        @JvmStatic
        fun applyEyes(layoutEditEyes: LayoutEditEyes) {
            // Position is copied before data, since setOldEyesData highlights the already stored
            // position.
            layoutEditEyes.setOldEyesPosition(layoutEditEyes.newEyesPosition)
            layoutEditEyes.setOldEyesData(layoutEditEyes.newEyesData)

            val listener = layoutEditEyes.layoutEyesListener
            if (listener != null) {
                // The listener must be a BarcodeViewHolder whose activity is the editor; any other
                // type throws ClassCastException.
                val activity = (listener as BarcodeViewHolder).activity
                // The panel is hidden only when a listener is set; otherwise applying just updates
                // the stored values.
                PanelVisibility.hide(activity.binding.layoutEyes)
            }
        }

    }
}
