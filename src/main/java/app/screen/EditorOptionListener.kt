/*
 * Serves two list callbacks with one class, switching on kind and casting target to the panel that
 * kind expects; a mismatched pair throws ClassCastException. Colour picks update the panel's
 * pending value, and for pattern and background also the editor activity at once. Template picks
 * pass a pro gate, then open the generator or load the template into the editor.
 */
package app.screen

import android.content.Intent
import app.editor.BarcodeViewHolder
import app.editor.adapter.ColorSelectListener
import app.editor.adapter.TemplateClickListener
import app.history.ui.TemplateFragment
import app.billing.isProUser
import com.privevel.support.model.TemplateData
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeTypeActivity
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditColor
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditTemplate
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditText
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

/**
 * The listener of the editor's option lists; kind picks the list and target is the view it serves.
 * 12 pattern colour and 18 background colour (target LayoutEditColor), 14 text colour
 * (LayoutEditText), 19 template in the editor (LayoutEditTemplate), 17 template in the Templates
 * tab (TemplateFragment). For 13, the logo list, ItemClickHandler reads the panel from target.
 */
class EditorOptionListener(@JvmField val target: Any, @JvmField val kind: Int) : ColorSelectListener, TemplateClickListener {

    /** A pattern or background colour is shown at once; the panel's close puts the old one back. */
    override fun onColorSelected(color: String) {
        // Any kind other than 12 and 18 is treated as text colour, so target must be a
        // LayoutEditText.
        when (kind) {
            12 -> {
                val layout = target as LayoutEditColor
                // Stored before the redraw, so the panel keeps the pick even when its listener is
                // null.
                layout.newPatternColor = color
                (layout.layoutColorListener as BarcodeViewHolder?)?.activity?.apply {
                    // Eye frames and balls follow the pattern colour, as the panel's close does.
                    patternColors = arrayOf(color)
                    // Each colour array holds just the picked value; refreshQrCode then redraws
                    // the code.
                    frameColors = arrayOf(color)
                    ballColors = arrayOf(color)
                    refreshQrCode()
                }
            }
            18 -> {
                val layout = target as LayoutEditColor
                layout.newBackgroundColor = color
                (layout.layoutColorListener as BarcodeViewHolder?)?.activity?.apply {
                    backgroundColors = arrayOf(color)
                    refreshQrCode()
                }
            }
            // The text colour waits for the text panel's done, like its text and font.
            else -> (target as LayoutEditText).newPatternColor = color
        }
    }

    /** A pro template opens the paywall while the app is not pro. */
    override fun onTemplateSelected(templateData: TemplateData, position: Int) {
        // Kind 17 handles the Templates tab and returns; every other kind treats target as a
        // LayoutEditTemplate.
        if (kind == 17) {
            val fragment = target as TemplateFragment
            val context = fragment.requireContext()
            if (templateData.isPro && !context.isProUser()) {
                fragment.resultLauncher.launch(Intent(context, PurchaseActivity::class.java))
            } else {
                // The type list leads to the generator, which hands the template on to the editor.
                fragment.startActivity(
                    Intent(context, QrCodeTypeActivity::class.java).putExtra("qr_data_template", templateData)
                )
            }
            return
        }
        val layout = target as LayoutEditTemplate
        // Without an editor activity behind the panel, the pick is dropped and nothing is stored.
        val activity = (layout.layoutTemplateListener as BarcodeViewHolder?)?.activity ?: return
        if (templateData.isPro && !activity.isProUser()) {
            activity.purchaseLauncher.launch(Intent(activity, PurchaseActivity::class.java))
            return
        }
        // Stored only after the pro gate, so a refused template never becomes the panel's pending
        // choice.
        layout.newTemplateData = templateData
        layout.newTemplatePosition = position
        activity.templateData = templateData
        // The activity's templateData is set before loadTemplate, which receives the original and
        // option fields.
        activity.loadTemplate(templateData.templateOriginal, templateData.templateOption)
    }
}
