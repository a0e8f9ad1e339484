/*
 * Handles cancel and confirm on the template panel, chosen by the action code given at
 * construction. Code 0 restores the old template data and position. It then either loads that
 * template into the activity or, when there is none, resets the activity's state, and hides the
 * panel. Any other code passes the panel to LayoutEditTemplate.applyTemplate.
 */
package app.editor;

import android.view.View;

import com.privevel.support.model.TemplateData;

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditTemplate;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;
import ui.PanelVisibility;

public final class TemplateClickListener implements View.OnClickListener {
    public final /* synthetic */ int $action;
    public final LayoutEditTemplate layout;

    public /* synthetic */ TemplateClickListener(LayoutEditTemplate layout, int i) {
        this.$action = i;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0:
                LayoutEditTemplate layoutEditTemplate = this.layout;
                layoutEditTemplate.setNewTemplateData(layoutEditTemplate.getOldTemplateData());
                layoutEditTemplate.newTemplatePosition = layoutEditTemplate.oldTemplatePosition;
                TemplateLayoutListener templateListener = layoutEditTemplate.getLayoutTemplateListener();
                if (templateListener != null) {
                    // Any other TemplateLayoutListener type makes this cast throw
                    // ClassCastException.
                    BarcodeViewHolder barcodeViewHolder = (BarcodeViewHolder) templateListener;
                    QrCodeEditorActivity qrCodeEditorActivity = barcodeViewHolder.activity;
                    // Reads the restored data back through the activity's binding rather than
                    // through this.layout.
                    TemplateData newTemplateData = qrCodeEditorActivity.getBinding().layoutTemplate.getNewTemplateData();
                    // With no template data to restore, the activity is reset instead of loading a
                    // template.
                    if (newTemplateData != null) {
                        qrCodeEditorActivity.templateData = newTemplateData;
                        qrCodeEditorActivity.loadTemplate(newTemplateData.getTemplateOriginal(), newTemplateData.getTemplateOption());
                    } else {
                        qrCodeEditorActivity.resetState();
                    }
                    PanelVisibility.hide(qrCodeEditorActivity.getBinding().layoutTemplate);
                    return;
                }
                return;
            default:
                LayoutEditTemplate.applyTemplate(this.layout);
                return;
        }
    }
}
