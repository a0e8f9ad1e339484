/*
 * Handles the two buttons of a text-editing panel: the listener built with type 0 commits the
 * edit, and any other type calls revert() on the panel. Committing copies the panel's old colour,
 * text and font into its new fields, hides the soft keyboard and pushes the values into the editor
 * activity. The activity then redraws the QR code and hides the panel.
 */
package app.editor

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ui.PanelVisibility
import com.google.android.material.textfield.TextInputEditText
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditText

class EditorClickListener(private val editText: LayoutEditText, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                editText.newPatternColor = editText.oldPatternColor
                editText.newEditText = editText.oldEditText
                editText.newFontStyle = editText.oldFontStyle

                // The cast requires the panel's editText view to be a TextInputEditText; its
                // window token is what the keyboard is hidden from.
                val editorInput = editText.editorViews.editText as TextInputEditText
                val inputManager =
                    editorInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(editorInput.windowToken, 0)
                val layoutTextListener = editText.layoutTextListener
                if (layoutTextListener != null) {
                    // The listener must be a ParentScreen or the cast throws; with no listener
                    // set, the edit stays in the panel and nothing is redrawn.
                    val editorActivity = (layoutTextListener as ParentScreen).activity
                    editorActivity.apply {
                        this.textValue = binding.layoutText.newEditText

                        this.textFont = binding.layoutText.newFontStyle

                        this.textColor = binding.layoutText.newPatternColor

                        refreshQrCode()
                        PanelVisibility.hide(binding.layoutText)
                    }
                }
            }

            else -> editText.revert()
        }
    }
}
