/*
 * Handles cancel and confirm on the eyes panel, chosen by the action code given at construction.
 * Code 0 restores the old eye choice, copies its position into the activity's ball and frame
 * styles, redraws the code and hides the panel. Any other code hands the work to
 * LayoutEditEyes.applyEyes.
 */
package app.editor;

import android.view.View;

import com.privevel.support.model.EyeData;

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditEyes;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;
import ui.PanelVisibility;

public final class EyesClickListener implements View.OnClickListener {
    public final /* synthetic */ int $action;
    public final LayoutEditEyes layout;

    public /* synthetic */ EyesClickListener(LayoutEditEyes layout, int i) {
        this.$action = i;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0:
                LayoutEditEyes layoutEditEyes = this.layout;
                // Cancel puts back both the selected position and the eye data from the panel's
                // saved old values.
                layoutEditEyes.newEyesPosition = layoutEditEyes.oldEyesPosition;
                layoutEditEyes.setNewEyesData(layoutEditEyes.oldEyesData);
                EyesLayoutListener eyesListener = layoutEditEyes.getLayoutEyesListener();
                if (eyesListener != null) {
                    // Any other EyesLayoutListener type makes this cast throw ClassCastException.
                    BarcodeViewHolder eyesHolder = (BarcodeViewHolder) eyesListener;
                    QrCodeEditorActivity qrCodeEditorActivity = eyesHolder.activity;
                    EyeData newEyesData = qrCodeEditorActivity.getBinding().layoutEyes.getNewEyesData();
                    // Ball and frame style both take the same eye position; with no eye data, each
                    // falls back to style 0.
                    qrCodeEditorActivity.ballStyle = newEyesData != null ? newEyesData.getPosition() : 0;
                    EyeData newEyesData2 = qrCodeEditorActivity.getBinding().layoutEyes.getNewEyesData();
                    qrCodeEditorActivity.frameStyle = newEyesData2 != null ? newEyesData2.getPosition() : 0;
                    qrCodeEditorActivity.refreshQrCode();
                    PanelVisibility.hide(qrCodeEditorActivity.getBinding().layoutEyes);
                    return;
                }
                return;
            default:
                LayoutEditEyes.applyEyes(this.layout);
                return;
        }
    }
}
