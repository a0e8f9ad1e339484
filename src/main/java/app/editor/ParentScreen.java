package app.editor;

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditText;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;

/**
 * Dots and text listener for the activity. DotsClickListener casts its listener to this class.
 */
public final class ParentScreen implements DotsLayoutListener, LayoutTextListener {
    public final QrCodeEditorActivity activity;

    public ParentScreen(QrCodeEditorActivity qrCodeEditorActivity) {
        this.activity = qrCodeEditorActivity;
    }

    /**
     * Done of the text panel: the typed text, font and colour go to the activity, become the
     * panel's values to return to, and are shown under the code.
     */
    @Override
    public void onClickDone() {
        LayoutEditText layoutText = activity.getBinding().layoutText;
        activity.setTextValue(layoutText.getNewEditText());
        activity.setTextFont(layoutText.getNewFontStyle());
        activity.setTextColor(layoutText.getNewPatternColor());
        layoutText.revert();
        activity.loadText();
    }
}
