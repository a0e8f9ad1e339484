/*
 * Inflates the scanner layout and gathers its views into one object that both the camera path and
 * the gallery path use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.res2.LayoutIds
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import qrcodescanner.qrcodegenerator.qrcodereader.scannerView.ViewFinderOverlay

/**
 * Views of activity_qr_code_scanner. main is the root again; loadingView and progress are the one
 * progress bar, as the camera path and the gallery path name it. viewFinder is the overlay over the
 * whole preview, viewfinder the square it frames.
 */
class ActivityQrCodeScannerBinding(
    val root: ConstraintLayout,
    val main: ConstraintLayout,
    val topBar: LinearLayout,
    val toolbar: MaterialToolbar,
    val previewView: PreviewView,
    val viewFinder: ViewFinderOverlay,
    val viewfinder: View,
    val scanText: MaterialTextView,
    val loadingView: ProgressBar,
    val progress: ProgressBar,
    val bottomBar: LinearLayout,
    val bottomSpacer: View,
    val zoomSeekBar: SeekBar,
    val btnFlash: MaterialButton,
    val btnSwitch: MaterialButton,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityQrCodeScannerBinding {
            // Inflated detached from any parent; the layout id comes from LayoutIds and the view
            // ids from R.
            val root = inflater.inflate(LayoutIds.activity_qr_code_scanner, null, false) as ConstraintLayout
            // One lookup feeds two parameters, so loadingView and progress are the same
            // ProgressBar: showing or hiding it through either name changes the other.
            val progress = root.findViewById<ProgressBar>(R.id.loadingView)
            // The arguments are positional and must match the constructor's order. Some ids differ
            // from the property names: cameraPreview fills previewView and overlay fills
            // viewFinder. Unlike requireViewById, findViewById does not itself throw on a missing
            // id.
            return ActivityQrCodeScannerBinding(
                root, root, root.findViewById(R.id.topBar), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.cameraPreview), root.findViewById(R.id.overlay),
                root.findViewById(R.id.viewfinder), root.findViewById(R.id.scanText), progress, progress,
                root.findViewById(R.id.bottomBar), root.findViewById(R.id.bottomSpacer),
                root.findViewById(R.id.zoomSeekBar), root.findViewById(R.id.btnFlash),
                root.findViewById(R.id.btnSwitch),
            )
        }
    }
}
