/*
 * Serves as the colour, template, logo and eyes panel listener for the editor activity; click
 * handlers cast back to it to reach that activity.
 */
package app.editor;

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;

public final class BarcodeViewHolder implements ColorLayoutListener, TemplateLayoutListener, LogoLayoutListener, EyesLayoutListener {
    public final QrCodeEditorActivity activity;

    public BarcodeViewHolder(QrCodeEditorActivity qrCodeEditorActivity) {
        this.activity = qrCodeEditorActivity;
    }
}
