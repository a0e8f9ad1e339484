/*
 * Handles the two buttons of the dots panel, chosen by the action code given at construction. Both
 * codes do the same thing: they look up the panel's listener, cast it to ParentScreen to reach the
 * editor activity and hide the dots panel. No dot setting is changed or restored here, and with no
 * listener the click does nothing.
 */
package app.editor;

import android.view.View;

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditDots;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;
import ui.PanelVisibility;

public final class DotsClickListener implements View.OnClickListener {
    public final /* synthetic */ int $action;
    public final LayoutEditDots layout;

    public /* synthetic */ DotsClickListener(LayoutEditDots layout, int i) {
        this.$action = i;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0:
                DotsLayoutListener dotsListener = this.layout.getLayoutDotsListener();
                if (dotsListener != null) {
                    // Throws ClassCastException if the dots listener is anything but a
                    // ParentScreen.
                    QrCodeEditorActivity qrCodeEditorActivity = ((ParentScreen) dotsListener).activity;
                    PanelVisibility.hide(qrCodeEditorActivity.getBinding().layoutDots);
                    return;
                }
                return;
            default:
                DotsLayoutListener dotsListener2 = this.layout.getLayoutDotsListener();
                if (dotsListener2 != null) {
                    QrCodeEditorActivity qrCodeEditorActivity2 = ((ParentScreen) dotsListener2).activity;
                    PanelVisibility.hide(qrCodeEditorActivity2.getBinding().layoutDots);
                    return;
                }
                return;
        }
    }
}
