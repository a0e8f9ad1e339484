/*
 * A card panel that shows the dot styles from listOfDots in a five-column grid and highlights the
 * chosen one. setDotPosition receives a dot's position value, finds the list index of the item
 * carrying it, and both highlights that index and stores it in newDotPosition. The close and done
 * buttons are wired only when layoutDotsListener is assigned.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.editorActivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.DotsClickListener
import app.editor.DotsLayoutListener
import app.editor.adapter.EditorOptionsAdapter
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.dpToPxFloat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.listOfDots
import databinding.EditorPanelBinding
import app.callback.LayoutDotsHolder
import views.findChildViewById

class LayoutEditDots(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, 0) {

    private val binding: EditorPanelBinding
    private val dotsAdapter: EditorOptionsAdapter?

    private fun setOldDotPosition(position: Int) {
        if (dotsAdapter != null) {
            val oldPosition = dotsAdapter.selectedPosition
            dotsAdapter.selectedPosition = 0
            dotsAdapter.notifyItemChanged(oldPosition)
            dotsAdapter.selectedPosition = position
            dotsAdapter.notifyItemChanged(position)
        }
    }

    fun setDotPosition(dotPosition: Int){
        // Matches the item's position field, not its list index. If the item whose position is 7
        // sits at index 2, index 2 is selected.
        val position = listOfDots.indexOfFirst { it.position == dotPosition }
        // An unmatched value leaves the selection and newDotPosition unchanged.
        if(position != -1){
            setOldDotPosition(position)
            // Stores the list index, not the dot's position value.
            newDotPosition = position
            if (dotsAdapter != null) {
                val oldPosition = dotsAdapter.selectedPosition
                dotsAdapter.selectedPosition = 0
                dotsAdapter.notifyItemChanged(oldPosition)
                dotsAdapter.selectedPosition = position
                dotsAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Holds a list index into listOfDots; 0 until setDotPosition finds a match.
     */
    var newDotPosition = 0

    var layoutDotsListener: DotsLayoutListener? = null
        set(value) {
            field = value
            // Each handler gets this panel and a code, 0 for close and 1 for done.
            binding.btnClose.setOnClickListener(DotsClickListener(this, 0))
            binding.btnDone.setOnClickListener(DotsClickListener(this, 1))
        }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_edit_dots, this)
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
        dotsAdapter = EditorOptionsAdapter(
            context,
            listOfDots,
            LayoutDotsHolder(this)
        )
        rvLogos.adapter = dotsAdapter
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
}
