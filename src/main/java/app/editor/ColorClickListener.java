/*
 * Handles the cancel and confirm buttons of the colour panel, chosen by the action code given at
 * construction. Cancel copies the old pattern and background colours back into the new ones,
 * pushes them into the activity's colour arrays, redraws the code and hides the panel. Confirm
 * makes the new colours the ones to return to and only hides the panel. When the panel has no
 * listener, both paths stop after updating the panel's own colours.
 */
package app.editor;

import android.view.View;

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditColor;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;
import ui.PanelVisibility;

public final class ColorClickListener implements View.OnClickListener {
    // 0: cancel the colour edit, anything else: confirm it
    public final /* synthetic */ int $action;
    public final LayoutEditColor layout;

    public /* synthetic */ ColorClickListener(LayoutEditColor layout, int i) {
        this.$action = i;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0:
                LayoutEditColor layoutEditColor = this.layout;
                // Restores the new colours from the saved old ones before the activity reads them
                // back through its binding below.
                layoutEditColor.setNewPatternColor(layoutEditColor.getOldPatternColor());
                layoutEditColor.setNewBackgroundColor(layoutEditColor.getOldBackgroundColor());
                ColorLayoutListener colorListener = layoutEditColor.getLayoutColorListener();
                if (colorListener != null) {
                    // Any ColorLayoutListener other than a BarcodeViewHolder makes this cast throw
                    // ClassCastException.
                    BarcodeViewHolder barcodeViewHolder = (BarcodeViewHolder) colorListener;
                    QrCodeEditorActivity qrCodeEditorActivity = barcodeViewHolder.activity;
                    // Each array holds one entry, and frame and ball colours follow the pattern
                    // colour, so cancelling reverts all three to the old pattern colour. These
                    // reads go through the activity's binding, so they see the restored values
                    // only if that binding's layoutColor is this same panel.
                    qrCodeEditorActivity.backgroundColors = new String[]{qrCodeEditorActivity.getBinding().layoutColor.getNewBackgroundColor()};
                    qrCodeEditorActivity.patternColors = new String[]{qrCodeEditorActivity.getBinding().layoutColor.getNewPatternColor()};
                    qrCodeEditorActivity.frameColors = new String[]{qrCodeEditorActivity.getBinding().layoutColor.getNewPatternColor()};
                    qrCodeEditorActivity.ballColors = new String[]{qrCodeEditorActivity.getBinding().layoutColor.getNewPatternColor()};
                    // Redraws only after all four arrays are set, so the preview shows the
                    // restored colours together.
                    qrCodeEditorActivity.refreshQrCode();
                    PanelVisibility.hide(qrCodeEditorActivity.getBinding().layoutColor);
                    return;
                }
                return;
            default:
                LayoutEditColor layoutEditColor2 = this.layout;
                // Confirming makes the current choice the baseline that a later cancel restores.
                layoutEditColor2.setOldPatternColor(layoutEditColor2.getNewPatternColor());
                layoutEditColor2.setOldBackgroundColor(layoutEditColor2.getNewBackgroundColor());
                ColorLayoutListener colorListener2 = layoutEditColor2.getLayoutColorListener();
                if (colorListener2 != null) {
                    BarcodeViewHolder barcodeViewHolder2 = (BarcodeViewHolder) colorListener2;
                    QrCodeEditorActivity qrCodeEditorActivity2 = barcodeViewHolder2.activity;
                    PanelVisibility.hide(qrCodeEditorActivity2.getBinding().layoutColor);
                    return;
                }
                return;
        }
    }
}
