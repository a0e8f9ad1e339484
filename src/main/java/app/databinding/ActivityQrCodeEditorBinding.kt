package app.databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditColor
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditDots
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditEyes
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditLogo
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditTemplate
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditText

/**
 * Views of activity_qr_code_editor, built by EditorLazyInitializer kind 0; imgQrCode is the view
 * with the id iv_qrcode. Fields, so that the editor's Java listeners read them directly.
 */
class ActivityQrCodeEditorBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val btnColor: MaterialCardView,
    @JvmField val btnDots: MaterialCardView,
    @JvmField val btnEyes: MaterialCardView,
    @JvmField val btnLogo: MaterialCardView,
    @JvmField val btnSave: MaterialButton,
    @JvmField val btnTemplate: MaterialCardView,
    @JvmField val btnText: MaterialCardView,
    @JvmField val imgQrCode: ShapeableImageView,
    @JvmField val layoutColor: LayoutEditColor,
    @JvmField val layoutDots: LayoutEditDots,
    @JvmField val layoutEyes: LayoutEditEyes,
    @JvmField val layoutLogo: LayoutEditLogo,
    @JvmField val layoutTemplate: LayoutEditTemplate,
    @JvmField val layoutText: LayoutEditText,
    @JvmField val progressBarView: MaterialCardView,
    @JvmField val textView: MaterialTextView,
    @JvmField val toolbar: MaterialToolbar,
) {
    /** Found from the root: EditorLazyInitializer's list of views does not hold it. */
    @JvmField val btnReset: MaterialButton = root.findViewById(R.id.btnReset)
}
