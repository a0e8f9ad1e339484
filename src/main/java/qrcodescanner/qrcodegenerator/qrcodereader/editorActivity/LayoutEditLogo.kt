/*
 * A card panel for choosing a logo from listOfLogos, shown in a six-column grid, above a toggle
 * group of original, round and square buttons. Checked-state changes in the group go to a
 * ToggleCheckListener, and logo taps go to an EditorOptionListener; both are bound to this panel.
 * The adapter is public and non-null, unlike the other editor panels. Close and done get handlers
 * only once layoutLogoListener is assigned.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.editorActivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.LogoClickListener
import app.editor.LogoLayoutListener
import app.editor.adapter.EditorOptionsAdapter
import app.listeners.ToggleCheckListener
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.dpToPxFloat
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.listOfLogos
import databinding.EditorPanelBinding
import app.screen.EditorOptionListener
import views.findChildViewById

class LayoutEditLogo(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, 0) {

    private val binding: EditorPanelBinding
    /**
     * Assigned once in init and never null, so callers can use it without null checks.
     */
    val logosAdapter: EditorOptionsAdapter

    var layoutLogoListener: LogoLayoutListener? = null
        set(value) {
            field = value
            // Each handler gets this panel and a code, 0 for close and 1 for done.
            binding.btnClose.setOnClickListener(LogoClickListener(this, 0))
            binding.btnDone.setOnClickListener(LogoClickListener(this, 1))
        }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_edit_logo, this)
        // Every child view of the layout is required
        val btnClose = findChildViewById<MaterialButton>(ViewIds.btnClose, this)
            ?: missingView(ViewIds.btnClose)
        val btnDone = findChildViewById<MaterialButton>(ViewIds.btnDone, this)
            ?: missingView(ViewIds.btnDone)
        val btnOriginal = findChildViewById<MaterialButton>(ViewIds.btnOriginal, this)
            ?: missingView(ViewIds.btnOriginal)
        // The round and square buttons are looked up only to enforce their presence; the toggle
        // group is what gets observed.
        findChildViewById<MaterialButton>(ViewIds.btnRound, this)
            ?: missingView(ViewIds.btnRound)
        findChildViewById<MaterialButton>(ViewIds.btnSquare, this)
            ?: missingView(ViewIds.btnSquare)
        val layoutButtons = findChildViewById<MaterialButtonToggleGroup>(ViewIds.layoutButtons, this)
            ?: missingView(ViewIds.layoutButtons)
        val rvLogos = findChildViewById<RecyclerView>(ViewIds.rvLogos, this)
            ?: missingView(ViewIds.rvLogos)
        findChildViewById<MaterialTextView>(ViewIds.txtColor, this)
            ?: missingView(ViewIds.txtColor)
        binding = EditorPanelBinding(
            this,
            btnClose,
            btnDone,
            btnOriginal,
            layoutButtons,
            rvLogos
        )
        dpToPxFloat(16f)
        // Check changes from any button in the group are reported to this listener along with code
        // 1.
        layoutButtons.addOnButtonCheckedListener(ToggleCheckListener(this, 1))

        // This sets the view's selected state, which is separate from the toggle group's checked
        // state.
        btnOriginal.isSelected = true

        logosAdapter = EditorOptionsAdapter(
            context,
            listOfLogos,
            EditorOptionListener(this, 13)
        )
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = 1
        layoutManager.flexDirection = 0

        rvLogos.adapter = logosAdapter
        // The grid manager with six columns is the one attached to the list.
        val gridLayoutManager = GridLayoutManager(context, 6)
        rvLogos.layoutManager = gridLayoutManager
        rvLogos.setHasFixedSize(true)
    }

    /**
     * Returning Nothing makes each lookup above non-null; it throws with the missing view's
     * resource name.
     */
    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    companion object {
        const val defaultValue = 0
    }
}
