/*
 * Routes every editor button to its action. A style panel opens only after the activity's current
 * value has been copied into it. Close finishes the activity. Save either starts SaveQrCodeTask or
 * asks for a storage or media permission. The activity is read again on each click, so the panels
 * always receive the values set since the last click.
 */
package app.editor;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.content.ContentPayload;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditColor;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditText;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;
import ui.PanelVisibility;

/**
 * One listener class serves the editor's buttons. Action 0 is dots, 1 eyes, 2 close, 3 save, 4
 * template, 5 colour and 6 logo. Any other value opens the text editor.
 */
public final class EditorButtonClickListener implements View.OnClickListener {

    /**
     * Fixed once per button; 0 to 6 each have their own case, and every other value opens the text
     * panel.
     */
    public final /* synthetic */ int action;
    /**
     * Held for the listener's lifetime; every branch reads this activity's binding and style
     * fields.
     */
    public final /* synthetic */ QrCodeEditorActivity activity;

    public /* synthetic */ EditorButtonClickListener(QrCodeEditorActivity qrCodeEditorActivity, int i) {
        this.action = i;
        this.activity = qrCodeEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        QrCodeEditorActivity qrCodeEditorActivity = this.activity;
        switch (i) {
            case 0:
                // The current activity value is copied into the layout before it opens, so a
                // cancel there has a baseline to return to.
                qrCodeEditorActivity.getBinding().layoutDots.setDotPosition(qrCodeEditorActivity.darkPixelStyle);
                PanelVisibility.show(qrCodeEditorActivity.getBinding().layoutDots);
                return;
            case 1:
                // As with dots, ballStyle becomes the eyes panel's starting position before the
                // panel shows.
                qrCodeEditorActivity.getBinding().layoutEyes.setEyesPosition(qrCodeEditorActivity.ballStyle);
                PanelVisibility.show(qrCodeEditorActivity.getBinding().layoutEyes);
                return;
            case 2:
                // Closes the editor directly; nothing is saved on this path.
                qrCodeEditorActivity.finish();
                return;
            // A click here either starts saving now or sends a permission request, never both.
            case 3:
                int sdkInt = Build.VERSION.SDK_INT;
                // before API 29 saving to shared storage needs the storage permission
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU || sdkInt >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(qrCodeEditorActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    // Saving runs in SaveQrCodeTask with the current QR data as its single
                    // argument.
                    new SaveQrCodeTask(qrCodeEditorActivity).execute(new ContentPayload[]{qrCodeEditorActivity.qrParams});
                    return;
                } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    // All three requests use code 2, so the activity's result handler cannot tell
                    // them apart by code.
                    ActivityCompat.requestPermissions(qrCodeEditorActivity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 2);
                    return;
                } else if (sdkInt >= Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(qrCodeEditorActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
                    return;
                } else {
                    // Below API 29 without the write permission, nothing is saved here. Only the
                    // request is made, with request code 2.
                    ActivityCompat.requestPermissions(qrCodeEditorActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 2);
                    return;
                }
            case 4:
                // The template the activity currently uses becomes the layout's old value before
                // the editor opens.
                qrCodeEditorActivity.getBinding().layoutTemplate.setOldTemplateData(qrCodeEditorActivity.templateData);
                PanelVisibility.show(qrCodeEditorActivity.getBinding().layoutTemplate);
                return;
            case 5:
                // Both the pattern colour and the background colour are copied before the panel
                // shows.
                LayoutEditColor layoutEditColor = qrCodeEditorActivity.getBinding().layoutColor;
                // Only the first entry of each colour array is used, so both arrays must hold at
                // least one entry. An empty array throws ArrayIndexOutOfBoundsException.
                layoutEditColor.setOldPatternColor(qrCodeEditorActivity.patternColors[0]);
                LayoutEditColor layoutEditColor2 = qrCodeEditorActivity.getBinding().layoutColor;
                layoutEditColor2.setOldBackgroundColor(qrCodeEditorActivity.backgroundColors[0]);
                PanelVisibility.show(qrCodeEditorActivity.getBinding().layoutColor);
                return;
            // The logo panel opens with no value copied from the activity, unlike the other style
            // panels.
            case 6:
                PanelVisibility.show(qrCodeEditorActivity.getBinding().layoutLogo);
                return;
            // Reached for any action outside 0 to 6, so an unknown action opens the text panel
            // instead of failing.
            default:
                // The text panel starts from the activity's text, font and colour, so a cancel
                // returns to them.
                LayoutEditText layoutText = qrCodeEditorActivity.getBinding().layoutText;
                layoutText.setNewEditText(qrCodeEditorActivity.getTextValue());
                layoutText.setNewFontStyle(qrCodeEditorActivity.getTextFont());
                layoutText.setNewPatternColor(qrCodeEditorActivity.getTextColor());
                layoutText.revert();
                PanelVisibility.show(qrCodeEditorActivity.getBinding().layoutText);
                return;
        }
    }
}
