/*
 * A card panel for picking two colors: it inflates its color layout into itself, checks that every
 * required child view exists, and fills two horizontal lists, one from colorPalette for the
 * pattern color and one from presetColors for the background color. Assigning oldPatternColor or
 * oldBackgroundColor moves the matching list's selection to that value's index in the adapter
 * items. newPatternColor and newBackgroundColor are plain fields with no setter logic. The close
 * and done buttons get click handlers only once layoutColorListener is assigned, so they do
 * nothing before that.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.editorActivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.ColorClickListener
import app.editor.ColorLayoutListener
import app.editor.adapter.EditorOptionsAdapter
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.colorPalette
import app.util.dpToPxFloat
import app.util.presetColors
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import databinding.EditorPanelBinding
import app.screen.EditorOptionListener
import views.findChildViewById

class LayoutEditColor(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, 0) {

    private val binding: EditorPanelBinding
    private val patternColorAdapter: EditorOptionsAdapter?
    private val backgroundColorAdapter: EditorOptionsAdapter?

    var oldPatternColor = ""
        set(value) {
            field = value
            if (patternColorAdapter != null) {
                // indexOf gives -1 for a value not in the list, such as the initial empty string,
                // and that -1 is passed on unchanged.
                patternColorAdapter.selectPosition(patternColorAdapter.items.indexOf(value))
            }
        }
    var oldBackgroundColor = ""
        set(value) {
            field = value
            if (backgroundColorAdapter != null) {
                backgroundColorAdapter.selectPosition(backgroundColorAdapter.items.indexOf(value))
            }
        }

    var newPatternColor = ""
    var newBackgroundColor = ""

    var layoutColorListener: ColorLayoutListener? = null
        set(value) {
            field = value

            // The handlers are created again on every assignment. Each gets this panel plus a
            // code, 0 for close and 1 for done.
            binding.btnClose.setOnClickListener(ColorClickListener(this, 0))
            binding.btnDone.setOnClickListener(ColorClickListener(this, 1))

        }

    init {
        // Inflating with this card as root attaches the layout's children to it, so the lookups
        // below search inside this panel.
        LayoutInflater.from(context).inflate(LayoutIds.layout_edit_color, this)
        // Every child view of the layout is required
        val btnClose = findChildViewById<MaterialButton>(ViewIds.btnClose, this)
            ?: missingView(ViewIds.btnClose)
        val btnDone = findChildViewById<MaterialButton>(ViewIds.btnDone, this)
            ?: missingView(ViewIds.btnDone)
        val rvBackgroundColor = findChildViewById<RecyclerView>(ViewIds.rvBackgroundColor, this)
            ?: missingView(ViewIds.rvBackgroundColor)
        val rvPatternColor = findChildViewById<RecyclerView>(ViewIds.rvPatternColor, this)
            ?: missingView(ViewIds.rvPatternColor)
        // The text views are looked up only to enforce their presence; the results are not kept.
        findChildViewById<MaterialTextView>(ViewIds.txtBackgroundColor, this)
            ?: missingView(ViewIds.txtBackgroundColor)
        findChildViewById<MaterialTextView>(ViewIds.txtColor, this)
            ?: missingView(ViewIds.txtColor)
        findChildViewById<MaterialTextView>(ViewIds.txtPatternColor, this)
            ?: missingView(ViewIds.txtPatternColor)
        binding = EditorPanelBinding(
            this,
            btnClose,
            btnDone,
            rvBackgroundColor,
            rvPatternColor
        )
        dpToPxFloat(16f)
        patternColorAdapter = EditorOptionsAdapter(
            context,
            colorPalette.toList(),
            EditorOptionListener(this, 12)
        )
        rvPatternColor.adapter = patternColorAdapter
        rvPatternColor.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Fixed size tells RecyclerView that changes to the items do not change the list's own
        // size, so it can skip a full relayout.
        rvPatternColor.setHasFixedSize(true)

        backgroundColorAdapter = EditorOptionsAdapter(
            context,
            presetColors.toList(),
            EditorOptionListener(this, 18)
        )
        rvBackgroundColor.adapter = backgroundColorAdapter
        rvBackgroundColor.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvBackgroundColor.setHasFixedSize(true)
    }

    /**
     * Returning Nothing lets this follow the elvis operator, so each looked-up view above is typed
     * as non-null. It throws with the resource name of the missing ID.
     */
    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
