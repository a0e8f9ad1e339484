/*
 * Handles the two buttons of the logo panel, chosen by the action code given at construction. Both
 * codes act alike: when the panel has a listener, they reach the editor activity through it and
 * hide the logo panel. With no listener, the click does nothing. No logo setting is changed or
 * restored here.
 */
package app.editor;

import android.view.View;

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditLogo;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;
import ui.PanelVisibility;

public final class LogoClickListener implements View.OnClickListener {
    public final /* synthetic */ int $action;
    public final LayoutEditLogo layout;

    public /* synthetic */ LogoClickListener(LayoutEditLogo layout, int i) {
        this.$action = i;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0:
                LogoLayoutListener qrCodeDiffHolder = this.layout.getLayoutLogoListener();
                if (qrCodeDiffHolder != null) {
                    // The listener must be a BarcodeViewHolder whose activity is the editor,
                    // or one of these casts throws ClassCastException.
                    BarcodeViewHolder logoHolder = (BarcodeViewHolder) qrCodeDiffHolder;
                    QrCodeEditorActivity qrCodeEditorActivity = (QrCodeEditorActivity) logoHolder.activity;
                    PanelVisibility.hide(qrCodeEditorActivity.getBinding().layoutLogo);
                    return;
                }
                return;
            default:
                // Same steps as code 0, so either button only closes the panel.
                LogoLayoutListener qrCodeDiffHolder2 = this.layout.getLayoutLogoListener();
                if (qrCodeDiffHolder2 != null) {
                    // Throws ClassCastException, as in code 0, when the listener is another type.
                    BarcodeViewHolder logoHolder2 = (BarcodeViewHolder) qrCodeDiffHolder2;
                    QrCodeEditorActivity qrCodeEditorActivity2 = (QrCodeEditorActivity) logoHolder2.activity;
                    PanelVisibility.hide(qrCodeEditorActivity2.getBinding().layoutLogo);
                    return;
                }
                return;
        }
    }
}
