/*
 * Builds one of two objects for the editor activity, chosen by the constructor's case index: the
 * view binding for the editor layout, or the activity's image-save view model. The class is a
 * function type returning Any, so one class serves as the initializer for both, and the caller
 * must cast the result to the type its index implies. The binding path inflates the layout, checks
 * each required child view in a fixed order, and fails with the resource name of the first one
 * that is absent. The view model path goes through the activity's view model store.
 */
package app.editor

import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider

import app.databinding.ActivityQrCodeEditorBinding
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.ViewFinder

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
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity

/**
 * Inicializador unificado para los lazy delegates de [QrCodeEditorActivity].
 * caseIndex 0 → ActivityQrCodeEditorBinding
 * cualquier otro caseIndex → ImageSaveViewModel (vía ViewModelProvider)
 */
class EditorLazyInitializer(
    val activity: QrCodeEditorActivity,
    val caseIndex: Int,
) : () -> Any {

    /**
     * Does no caching itself: each call inflates a new layout or asks the provider again.
     */
    override fun invoke(): Any {
        // Index 0 selects the binding; every other value, negative ones included, selects the view
        // model.
        return when (caseIndex) {
            0 -> {
                // Inflated with no parent and without attaching, so the root comes back detached
                // and the caller decides where it goes.
                val view = activity.layoutInflater.inflate(LayoutIds.activity_qr_code_editor, null, false)
                // Id de la última vista buscada, usado en el mensaje de error
                var id = ViewIds.btnColor
                // The labelled do-while(false) runs once and acts as a breakable block. Each
                // lookup that yields null jumps past the return to the error path below, and id
                // still names the view that failed. A child that is present but of another type
                // throws ClassCastException from its cast instead of reaching that path.
                bind@ do {
                    val btnColor = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: break@bind
                    id = ViewIds.btnDots
                    val btnDots = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: break@bind
                    id = ViewIds.btnEyes
                    val btnEyes = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: break@bind
                    id = ViewIds.btnLogo
                    val btnLogo = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: break@bind
                    id = ViewIds.btnSave
                    val btnSave = ViewFinder.findChildViewById(id, view) as MaterialButton? ?: break@bind
                    id = ViewIds.btnTemplate
                    val btnTemplate = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: break@bind
                    id = ViewIds.btnText
                    val btnText = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: break@bind
                    id = ViewIds.guideline5
                    // Guideline5, layoutBottom, layoutCardView, layoutContainer, layoutTop, main
                    // and progressBar are looked up only to require that they exist; their results
                    // are not passed to the binding.
                    ViewFinder.findChildViewById(id, view) as Guideline? ?: break@bind
                    id = ViewIds.iv_qrcode
                    val ivQrcode = ViewFinder.findChildViewById(id, view) as ShapeableImageView? ?: break@bind
                    id = ViewIds.layoutBottom
                    ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
                    id = ViewIds.layoutCardView
                    ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: break@bind
                    id = ViewIds.layoutColor
                    val layoutColor = ViewFinder.findChildViewById(id, view) as LayoutEditColor? ?: break@bind
                    id = ViewIds.layoutContainer
                    ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
                    id = ViewIds.layoutDots
                    val layoutDots = ViewFinder.findChildViewById(id, view) as LayoutEditDots? ?: break@bind
                    id = ViewIds.layoutEyes
                    val layoutEyes = ViewFinder.findChildViewById(id, view) as LayoutEditEyes? ?: break@bind
                    id = ViewIds.layoutLogo
                    val layoutLogo = ViewFinder.findChildViewById(id, view) as LayoutEditLogo? ?: break@bind
                    id = ViewIds.layoutTemplate
                    val layoutTemplate = ViewFinder.findChildViewById(id, view) as LayoutEditTemplate? ?: break@bind
                    id = ViewIds.layoutText
                    val layoutText = ViewFinder.findChildViewById(id, view) as LayoutEditText? ?: break@bind
                    id = ViewIds.layoutTop
                    ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
                    id = ViewIds.main
                    ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: break@bind
                    id = ViewIds.progressBar
                    ViewFinder.findChildViewById(id, view) as ProgressBar? ?: break@bind
                    id = ViewIds.progressBarView
                    val progressBarView = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: break@bind
                    id = ViewIds.textView
                    val textView = ViewFinder.findChildViewById(id, view) as MaterialTextView? ?: break@bind
                    id = ViewIds.toolbar
                    val toolbar = ViewFinder.findChildViewById(id, view) as MaterialToolbar? ?: break@bind
                    // Reached only when every lookup succeeded. The root itself must be a
                    // CoordinatorLayout or this cast throws, and the arguments follow the binding
                    // constructor's parameter order.
                    return ActivityQrCodeEditorBinding(
                        view as CoordinatorLayout,
                        btnColor, btnDots, btnEyes, btnLogo, btnSave,
                        btnTemplate, btnText, ivQrcode, layoutColor, layoutDots, layoutEyes,
                        layoutLogo, layoutTemplate, layoutText, progressBarView, textView,
                        toolbar,
                    )
                } while (false)
                // For example, if btnDots is the first view missing, id equals ViewIds.btnDots
                // here, and the message carries that view's resource name.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else -> {
                // The view model comes from the activity's store, with the application-scoped
                // AndroidViewModelFactory and the activity's default creation extras, so repeated
                // calls against the same store return the same ImageSaveViewModel instance.
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[ImageSaveViewModel::class.java]
            }
        }
    }
}
