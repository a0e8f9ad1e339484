/*
 * A card panel that shows templates from context.getListOfTemplates() in a grid, four columns on
 * tablets and three otherwise. It tracks an applied ("old") and a pending ("new") template, each
 * as data plus a list index, with -1 meaning none. Assigning a non-null oldTemplateData looks up
 * its index and highlights it. applyTemplate promotes the pending choice and then hides the
 * activity's template panel. Close and done are wired only when layoutTemplateListener is
 * assigned.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.editorActivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.BarcodeViewHolder
import app.editor.TemplateClickListener
import app.editor.TemplateLayoutListener
import app.editor.adapter.EditorOptionsAdapter
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.dpToPxFloat
import app.screen.EditorOptionListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.TemplateData
import com.privevel.support.model.getListOfTemplates
import databinding.EditorPanelBinding
import ui.PanelVisibility
import app.values.BoolResources
import views.findChildViewById

class LayoutEditTemplate(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, 0) {

    private val binding: EditorPanelBinding
    val templatesAdapter: EditorOptionsAdapter?
    @JvmField var oldTemplatePosition = -1
    @JvmField var newTemplatePosition = -1

    var oldTemplateData: TemplateData? = null
        set(value) {
            field = value
            // Assigning null stores null but leaves the position and highlight untouched.
            if (value != null) {
                // Yields -1 when the adapter is null or the template is not among its items.
                setOldTemplatePosition(templatesAdapter?.items?.indexOf(value) ?: -1)
            }
        }
    var newTemplateData: TemplateData? = null

    /**
     * Resets the selection to 0, redraws the old row, then selects and redraws the new one. For
     * example, moving from 4 to 2 refreshes rows 4 and 2.
     */
    private fun setOldTemplatePosition(position: Int) {
        oldTemplatePosition = position
        if (templatesAdapter != null) {
            val oldPosition = templatesAdapter.selectedPosition
            templatesAdapter.selectedPosition = 0
            templatesAdapter.notifyItemChanged(oldPosition)
            templatesAdapter.selectedPosition = position
            templatesAdapter.notifyItemChanged(position)
        }
    }

    var layoutTemplateListener: TemplateLayoutListener? = null
        set(value) {
            field = value

            // Each handler gets this panel and a code, 0 for close and 1 for done.
            binding.btnClose.setOnClickListener(TemplateClickListener(this, 0))
            binding.btnDone.setOnClickListener(TemplateClickListener(this, 1))
        }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_edit_template, this)
        // Every child view of the layout is required
        val btnClose = findChildViewById<MaterialButton>(ViewIds.btnClose, this)
            ?: missingView(ViewIds.btnClose)
        val btnDone = findChildViewById<MaterialButton>(ViewIds.btnDone, this)
            ?: missingView(ViewIds.btnDone)
        val rvTemplates = findChildViewById<RecyclerView>(ViewIds.rvTemplates, this)
            ?: missingView(ViewIds.rvTemplates)
        findChildViewById<MaterialTextView>(ViewIds.txtColor, this)
            ?: missingView(ViewIds.txtColor)
        binding = EditorPanelBinding(
            this,
            btnClose,
            btnDone,
            rvTemplates
        )
        dpToPxFloat(16f)
        templatesAdapter =
            EditorOptionsAdapter(context, context.getListOfTemplates(), EditorOptionListener(this, 19))
        rvTemplates.adapter = templatesAdapter
        // The isTablet boolean resource chooses four columns on tablets and three otherwise.
        val spanCount = if (context.resources.getBoolean(BoolResources.isTablet)) 4 else 3
        rvTemplates.layoutManager = GridLayoutManager(context, spanCount)
        rvTemplates.setHasFixedSize(true)
    }

    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    companion object {
        @JvmStatic
        fun applyTemplate(layoutEditTemplate: LayoutEditTemplate) {
            // The data setter first highlights the index found for that data. The next line then
            // overrides it with newTemplatePosition, so if the two disagree, the explicit position
            // wins.
            layoutEditTemplate.oldTemplateData = layoutEditTemplate.newTemplateData
            layoutEditTemplate.setOldTemplatePosition(layoutEditTemplate.newTemplatePosition)

            val listener = layoutEditTemplate.layoutTemplateListener
            if (listener != null) {
                // The listener must be a BarcodeViewHolder; any other type throws
                // ClassCastException.
                val activity = (listener as BarcodeViewHolder).activity
                // The panel is hidden only when a listener is set; otherwise applying just updates
                // the stored values.
                PanelVisibility.hide(activity.binding.layoutTemplate)
            }
        }

    }
}
