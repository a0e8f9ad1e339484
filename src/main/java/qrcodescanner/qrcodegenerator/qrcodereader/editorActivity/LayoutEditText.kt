/*
 * A card panel for editing a text label: a text field, a row of font buttons and a horizontal
 * colour list. init finds the required child views and throws if any is missing. It keeps four of
 * them in an EditorViewRefs and wires listeners that copy the typed text and the chosen font file
 * into the new* fields as the user edits. revert copies each new* value into its old* field and
 * pushes it back into the text field, the typeface and the colour selection, then hides the
 * keyboard and the panel. The close and done buttons get their click handlers only when
 * layoutTextListener is assigned.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.editorActivity

import app.editor.adapter.EditorOptionsAdapter
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewLookup
import app.screen.EditorOptionListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.util.colorPalette
import app.util.dpToPxFloat
import app.editor.EditorClickListener
import app.editor.ParentScreen
import app.editor.LayoutTextListener
import app.res2.LayoutIds
import app.res2.ViewIds
import ui.PanelVisibility
import views.EditorViewRefs

class LayoutEditText(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {
    val editorViews: EditorViewRefs
    /**
     * Asset file names under fonts/. They are matched by index to fontNames and to the children of
     * layoutFonts, so their order must follow the button order in the layout. The layout may hold
     * at most six children, because the child index is used directly as an array index.
     */
    val fontFiles = arrayOf(
        "NotoSansSC-Bold.ttf", "Satisfy-Regular.ttf", "Lobster-Regular.ttf",
        "LibreBaskerville-Bold.ttf", "JosefinSans-SemiBold.ttf", "Alkatra-Bold.ttf"
    )
    private val fontNames = arrayOf(
        "Noto Sans", "Satisfy", "Lobster", "Libre", "JosefinSans", "Alkatra"
    )
    var defaultFont = "NotoSansSC-Bold.ttf"
    private var colorAdapter: EditorOptionsAdapter? = null
    /**
     * The old* fields are written only by revert through the private setters below. newEditText
     * and newFontStyle are updated by the edit listeners in init, and newPatternColor is never
     * written in this class.
     */
    @JvmField var oldPatternColor: String = ""
    var newPatternColor: String = ""
    @JvmField var oldEditText: String = ""
    var newEditText: String = ""
    @JvmField var oldFontStyle: String = defaultFont
    var newFontStyle: String = defaultFont
    /**
     * Each assignment replaces the click handlers on btnClose and btnDone. The done handler reads
     * the property when it is clicked, so it calls onClickDone on whichever listener is current at
     * that moment.
     */
    var layoutTextListener: LayoutTextListener? = null
        set(value) {
            field = value
            (editorViews.btnClose as MaterialButton).setOnClickListener {
                EditorClickListener(this, 0).onClick(it)
            }

            (editorViews.btnDone as MaterialButton).setOnClickListener {
                layoutTextListener?.onClickDone()
            }
        }

    init {
        // ==== Init ====
        LayoutInflater.from(context).inflate(LayoutIds.layout_edit_text, this)

        // ---- Tìm view ----
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the resource if the view is absent, so
        // a layout that drops one of these ids fails while the panel is being constructed.
        val btnClose = ViewLookup.findChildViewById(ViewIds.btnClose, this) as MaterialButton?
            ?: missingView(ViewIds.btnClose)
        val btnDone = ViewLookup.findChildViewById(ViewIds.btnDone, this) as MaterialButton?
            ?: missingView(ViewIds.btnDone)
        // The font buttons, textLayoutText and txtText are only checked for presence here; the
        // font buttons are reached later through layoutFonts.children.
        ViewLookup.findChildViewById(ViewIds.btnFont1, this) as MaterialButton? ?: missingView(ViewIds.btnFont1)
        ViewLookup.findChildViewById(ViewIds.btnFont2, this) as MaterialButton? ?: missingView(ViewIds.btnFont2)
        ViewLookup.findChildViewById(ViewIds.btnFont3, this) as MaterialButton? ?: missingView(ViewIds.btnFont3)
        ViewLookup.findChildViewById(ViewIds.btnFont4, this) as MaterialButton? ?: missingView(ViewIds.btnFont4)
        ViewLookup.findChildViewById(ViewIds.btnFont5, this) as MaterialButton? ?: missingView(ViewIds.btnFont5)
        ViewLookup.findChildViewById(ViewIds.btnFont6, this) as MaterialButton? ?: missingView(ViewIds.btnFont6)
        val editText = ViewLookup.findChildViewById(ViewIds.editText, this) as TextInputEditText?
            ?: missingView(ViewIds.editText)
        val layoutFonts = ViewLookup.findChildViewById(ViewIds.layoutFonts, this) as LinearLayout?
            ?: missingView(ViewIds.layoutFonts)
        val rvTextColor = ViewLookup.findChildViewById(ViewIds.rvTextColor, this) as RecyclerView?
            ?: missingView(ViewIds.rvTextColor)
        ViewLookup.findChildViewById(ViewIds.textLayoutText, this) as TextInputLayout?
            ?: missingView(ViewIds.textLayoutText)
        ViewLookup.findChildViewById(ViewIds.txtText, this) as MaterialTextView?
            ?: missingView(ViewIds.txtText)

        val editorViews = EditorViewRefs()
        editorViews.btnClose = btnClose
        editorViews.btnDone = btnDone
        editorViews.editText = editText
        editorViews.layoutFonts = layoutFonts
        this.editorViews = editorViews

        this.oldFontStyle = defaultFont
        this.newFontStyle = defaultFont

        val margin = dpToPxFloat(16f)

        // Every text change is mirrored into newEditText, so it always holds the field's current
        // contents, including text set by setOldEditText.
        editText.doOnTextChanged { s, _, _, _ ->
            if (s != null) {
                newEditText = s.toString()
            }
        }
        // Every child of layoutFonts must be a MaterialButton, or the cast throws
        // ClassCastException. Each button is labelled with its font name and rendered in its own
        // font.
        layoutFonts.children.forEachIndexed { index, view ->

            val btn = view as MaterialButton

            btn.typeface =
                Typeface.createFromAsset(context.assets, "fonts/${fontFiles[index]}")
            btn.text = fontNames[index] // Gán tên font
            btn.isSelected = false

            view.setOnClickListener {
                // The index is looked up with indexOfChild when the button is clicked, so it gives
                // the button's current position in layoutFonts.
                newFontStyle = fontFiles[layoutFonts.indexOfChild(view)]
                editText.typeface = (Typeface.createFromAsset(context.assets, "fonts/$newFontStyle"))
                // Marks the clicked button as selected and clears all the others, so at most one
                // font button is selected.
                layoutFonts.children.forEach { v ->
                    v.isSelected = v == view
                }
            }
        }

        // ---- Adapters ----
        val colorItems = colorPalette.toList()
        // colorAdapter is kept in a field so that setOldPatternColor can select an item by its
        // position in colorPalette.
        colorAdapter = EditorOptionsAdapter(context, colorItems, EditorOptionListener(this, 14))
        rvTextColor.adapter = colorAdapter
        rvTextColor.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvTextColor.setHasFixedSize(true)
    }

    /**
     * Example: the user types "abc" and taps Lobster. revert sets oldEditText to "abc" and calls
     * setText("abc"), which fires doOnTextChanged and writes the same value back into newEditText.
     * It also sets oldFontStyle to "Lobster-Regular.ttf" and reapplies that typeface.
     */
    fun revert() {
        setOldPatternColor(newPatternColor)
        setOldEditText(newEditText)
        setOldFontStyle(newFontStyle)
        // --- Ẩn bàn phím ---
        val editText = editorViews.editText as TextInputEditText
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        // --- Gọi listener ---
        layoutTextListener?.let { listener ->
            PanelVisibility.hide((listener as ParentScreen).activity.binding.layoutText)
        }
    }

    private fun setOldEditText(oldEditText: String) {
        this.oldEditText = oldEditText
        (editorViews.editText as TextInputEditText).setText(oldEditText)
    }

    /**
     * Builds a new Typeface from the asset on every call. createFromAsset throws if the file is
     * not under fonts/.
     */
    private fun setOldFontStyle(oldFontStyle: String) {
        this.oldFontStyle = oldFontStyle
        (editorViews.editText as TextInputEditText).typeface =
            (Typeface.createFromAsset(context.assets, "fonts/${this.oldFontStyle}"))
    }

    private fun setOldPatternColor(oldPatternColor: String) {
        this.oldPatternColor = oldPatternColor
        // indexOf gives -1 for a colour not in the palette, such as the initial empty string, and
        // that -1 is passed to selectPosition.
        colorAdapter?.let { adapter ->
            adapter.selectPosition(adapter.items.indexOf(oldPatternColor))
        }
    }
}
