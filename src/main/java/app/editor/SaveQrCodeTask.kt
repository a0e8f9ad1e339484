/*
 * Renders the editor's current QR design into a pair of PNG files and records it. The background
 * step draws the code at 2048 by 2048 and can add a centered caption underneath. It then writes a
 * scaled thumbnail and the full image to the temp directory, fills the activity's barcode details
 * with the paths and a hand-built JSON of the style settings, and starts a database insert.
 * onPreExecute shows the progress card, and onPostExecute opens the preview with both paths.
 */
package app.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

import androidx.lifecycle.viewModelScope

import app.common.CoroutineAsyncTask
import app.util.dpToPx
import app.util.getTempDir
import app.util.scaleBitmap
import app.util.saveBitmap
import androidx.core.graphics.drawable.toBitmap
import app.content.ContentPayload
import app.qr.logo.CircleLogoShape
import app.qr.logo.RhombusLogoShape
import app.qr.logo.RoundCornersLogoShape
import app.qr.render.createQrDrawable
import app.qr.shape.DefaultCodeShape
import app.util.ViewFinder

import com.privevel.support.room.entities.QrcodeGenerateEntity

import java.io.File

import kotlinx.coroutines.launch

import qrcodescanner.qrcodegenerator.qrcodereader.activity.PreviewActivity
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppClass
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity

/**
 * Tarea que guarda el QR generado (thumbnail + original + registro en DB).
 * doInBackground devuelve el par (thumbFile, originalFile) para que onPostExecute abra PreviewActivity.
 */
class SaveQrCodeTask(
    val activity: QrCodeEditorActivity,
) : CoroutineAsyncTask<ContentPayload?, Pair<File, File>?>(0) {

    override fun doInBackground(vararg params: ContentPayload?): Pair<File, File>? {
        // A null first parameter ends the task with null, so nothing is drawn and the preview is
        // not opened.
        val qrData = params[0] ?: return null
        val context = activity

        var finalBitmap = createQrDrawable(qrData, context.qrOptions).toBitmap(2048, 2048, null)

        // A caption is added only for non-empty text; otherwise the square QR bitmap is saved as
        // is.
        if (context.textValue.isNotEmpty()) {
            val qrBitmap = finalBitmap

            val textPaint = TextPaint().apply {
                isAntiAlias = true
                textSize = dpToPx(context, 40f).toFloat()
                // An empty textColor falls back to black. A non-empty one goes through
                // Color.parseColor, which throws IllegalArgumentException for strings it cannot
                // parse.
                color = if (context.textColor.isEmpty()) Color.BLACK else Color.parseColor(context.textColor)
                typeface = Typeface.createFromAsset(
                    context.assets, "fonts/" + context.textFont.ifEmpty { "NotoSansSC-Bold.ttf" })
            }

            // The text box is 40 pixels narrower than the QR, and the later translate by 20 pixels
            // leaves 20 on each side; 70 pixels are added under the text. With a 2048-wide QR and
            // a layout 100 pixels tall, the new bitmap is 2048 by 2218 (2048 + 100 + 70).
            val bottomPadding = 70
            val maxTextWidth = qrBitmap.width - 40

            val staticLayout =
                StaticLayout.Builder.obtain(
                    context.textValue,
                    0,
                    context.textValue.length,
                    textPaint,
                    maxTextWidth
                ).setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(0f, 1f)
                    .setIncludePad(false).build()

            val textHeight = staticLayout.height + bottomPadding
            val newBitmap = Bitmap.createBitmap(
                qrBitmap.width, qrBitmap.height + textHeight, Bitmap.Config.ARGB_8888
            )
            Canvas(newBitmap).apply {
                // An empty background list paints white, the string "-1" in the first slot paints
                // transparent, and any other first value is parsed as a color. The ARGB_8888
                // config keeps the transparency.
                drawColor(
                    if (context.backgroundColors.isEmpty()) Color.WHITE else if (context.backgroundColors[0] == "-1") Color.TRANSPARENT else {
                        Color.parseColor(context.backgroundColors[0])
                    }
                )
                drawBitmap(qrBitmap, 0f, 0f, null)
                // Moves the origin 20 pixels in and just below the QR, so the layout draws its
                // centered lines under the code.
                translate(20f, qrBitmap.height.toFloat())
                staticLayout.draw(this)
            }
            finalBitmap = newBitmap
        }

        val timestamp = System.currentTimeMillis()
        val qrThumbFileName = "thumb_qr_$timestamp.png"
        val qrOriginalFileName = "original_qr_$timestamp.png"

        val scaledBitmap = scaleBitmap(finalBitmap, 1024)

        val thumbFile = saveBitmap(File(getTempDir(context), qrThumbFileName), scaledBitmap)
        val originalFile = saveBitmap(File(getTempDir(context), qrOriginalFileName), finalBitmap)

        // If either write failed or left no file, the task returns null before touching the
        // barcode details, so no record is stored.
        if (thumbFile == null || !thumbFile.exists() || originalFile == null || !originalFile.exists()) return null

        // With no barcode details nothing goes to the database, yet the file pair is still
        // returned and the preview opens.
        context.barcodeDetails?.apply {
            qrOriginalPath = originalFile.absolutePath
            qrThumbPath = thumbFile.absolutePath
            isTemplate = context.isTemplate

            if (context.isTemplate) {
                context.templateData?.let { templateOriginal = it.templateOriginal }
            } else templateOriginal = null

            textValue = context.textValue
            textColor = context.textColor
            textStyle = context.textFont
            // Opciones de estilo del QR serializadas como JSON
            qrOption = (
                buildString {
                    // The error level is stored as its enum ordinal, so reordering that enum
                    // changes how saved records read back.
                    append("{\"error_level\":").append(context.errorLevel.ordinal)
                    append(",\"padding\":").append(context.padding)
                    append(",\"offset_x\":").append(context.offsetX)
                    append(",\"offset_y\":").append(context.offsetY)
                    // Only whether the shape is the default is kept; every non-default shape
                    // writes 1.
                    append(",\"code_shape\":").append(if (context.codeShape != DefaultCodeShape) 1 else 0)
                    append(",\"is_forth_eye\":").append(context.isForthEye)
                    append(",\"shape\":{\"dark_pixel\":").append(context.darkPixelStyle)
                    append(",\"ball\":").append(context.ballStyle)
                    append(",\"frame\":").append(context.frameStyle).append("}")
                    append(",\"background\":{\"type\":").append(context.backgroundType)
                    append(",\"color\":[")
                    // Each color is quoted and the list is comma-joined, so a list holding a and b
                    // becomes "a","b" inside the brackets.
                    append(
                        context.backgroundColors.toList().joinToString(",") { "\"$it\"" }
                    )
                    append("],\"gradient_position\":\"\"}")
                    append(",\"pattern_color\":{\"type\":").append(context.patternColorType)
                    append(",\"color\":[")
                    append(
                        context.patternColors.toList().joinToString(",") { "\"$it\"" }
                    )
                    append("],\"gradient_position\":\"\"}")
                    append(",\"frame_color\":{\"type\":").append(context.frameColorType)
                    append(",\"color\":[")
                    append(
                        context.frameColors?.let {
                            it.toList().joinToString(",") { color -> "\"$color\"" }
                        }
                    )
                    append("],\"gradient_position\":\"\"}")
                    append(",\"ball_color\":{\"type\":").append(context.ballColorType)
                    append(",\"color\":[")
                    append(
                        context.ballColors?.let {
                            it.toList().joinToString(",") { color -> "\"$color\"" }
                        }
                    )
                    append("],\"gradient_position\":\"\"}")
                    append(",\"logo\":{\"path\":\"\"")
                    append(",\"padding\":").append(context.shapeStyle.value)
                    // The when compares colorStyle by equality with each listed value, so a value
                    // equal to none of the three writes 0.
                    append(",\"shape\":").append(
                        when (context.colorStyle) {
                            CircleLogoShape -> 1
                            RoundCornersLogoShape(0f) -> 2
                            RhombusLogoShape -> 3
                            else -> 0
                        }
                    )
                    append(",\"background_color\":[")
                    append(
                        context.backgroundColors.toList().joinToString(",") { "\"$it\"" }
                    )
                    append("],\"size\":0.24}}")
                }
            )

            val viewModel = context.viewModel
            // Serialized after every field above is set, so the stored JSON carries the new paths,
            // text settings and style string.
            val entity = QrcodeGenerateEntity(context.detailsId, ViewFinder.toJson(this))
            // The insert is launched in viewModelScope and not awaited, so the method returns the
            // files before the insert completes. That scope is cancelled when the view model is
            // cleared.
            viewModel.viewModelScope.launch {
                viewModel.repository.insert(entity)
            }
        }

        return Pair(thumbFile, originalFile)
    }

    override fun onPostExecute(result: Pair<File, File>?) {
        val context = activity
        // The preview and the interstitial ad happen only for a non-null result; the progress card
        // below is hidden either way.
        result?.let { (thumb, original) ->
            context.cameraLauncher.launch(
                Intent(context, PreviewActivity::class.java).apply {
                    putExtra("save_thumb_path", thumb.absolutePath)
                    putExtra("save_original_path", original.absolutePath)
                })

            context.app?.let { AppClass.showInterstitialAd(it, context) }
        }
        context.binding.progressBarView.visibility = View.GONE
    }

    override fun onPreExecute() {
        activity.hideOverlays()
        activity.binding.progressBarView.visibility = View.VISIBLE
    }
}
