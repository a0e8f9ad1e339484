package app.editor;

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;

/**
 * Dots listener for the activity. DotsClickListener casts its listener to this class.
 */
public final class ParentScreen implements DotsListener, ScreenListener {
    public final QrCodeEditorActivity activity;

    public ParentScreen(QrCodeEditorActivity qrCodeEditorActivity) {
        this.activity = qrCodeEditorActivity;
    }
}
