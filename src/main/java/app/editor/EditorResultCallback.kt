package app.editor

import android.graphics.drawable.BitmapDrawable
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity

/**
 * Unified [ActivityResultCallback] para los tres registerForActivityResult de [QrCodeEditorActivity].
 * caseIndex 0 → picker de logo (contentResolver.openInputStream)
 * caseIndex 1 → cierra la actividad si el resultado es RESULT_OK
 * cualquier otro caseIndex → refresca los adaptadores de logo y plantilla (notifyDataSetChanged)
 */
class EditorResultCallback(
    val activity: QrCodeEditorActivity,
    val caseIndex: Int,
) : ActivityResultCallback<Any?> {
    /**
     * The type of result depends on caseIndex: Uri? for 0 and ActivityResult for 1. A mismatched
     * pairing fails with ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            0 -> {
                val uri = result as Uri?
                if (uri != null) {
                    val input = activity.contentResolver.openInputStream(uri)
                    activity.templateDrawable = BitmapDrawable(activity.resources, input)
                    input?.close()
                    activity.refreshQrCode()
                }
            }
            1 -> {
                val ar = result as ActivityResult
                if (ar.resultCode == android.app.Activity.RESULT_OK) {
                    activity.finish()
                }
            }
            else -> {
                // A template adapter that is not set yet is skipped.
                activity.binding.layoutLogo.logosAdapter.notifyDataSetChanged()
                activity.binding.layoutTemplate.templatesAdapter?.notifyDataSetChanged()
            }
        }
    }
}
