package qrcodescanner.qrcodegenerator.qrcodereader.scannerView

import app.runnable.ScanLineRunnable
import com.google.android.material.color.MaterialColors
import app.res.Colors
import app.res.Dimens
import app.util.dpToPx
import androidx.core.content.ContextCompat
import com.google.android.material.R.attr as AttrIds
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/**
 * Dims the whole view except a rounded hole at scanRect, then draws corner brackets and an
 * optional moving scan line. Nothing is drawn while scanRect is null.
 */
class ViewFinderOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {

    // Rectangle for the scanning frame
    var scanRect: RectF? = null

    // Paint for the rectangle stroke
    val strokePaint: Paint = Paint().apply {
        color = MaterialColors.getColor(this@ViewFinderOverlay, AttrIds.colorPrimary)
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimensionPixelOffset(Dimens.barcode_reticle_stroke_width).toFloat()
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    // Paint for the background overlay
    val backgroundPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, Colors.barcode_reticle_background)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    // Paint for clearing part of the rectangle
    val clearPaint: Paint = Paint().apply {
        // Matching the reticle stroke width makes the stroke pass below clear a band that wide
        // around the hole's edge.
        strokeWidth = strokePaint.strokeWidth
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    // Corner properties
    val boxCornerRadius = context.resources.getDimensionPixelOffset(Dimens.dp8).toFloat()
    val scannerLength = dpToPx(context, 100f)
    val scannerWidth = context.resources.getDimensionPixelOffset(Dimens.dp8).toFloat()
    /**
     * The inset is negative, so adding it to rect.left moves the brackets outward. For example,
     * rect.left 100 with a 36 px inset gives innerLeft 64.
     */
    val boxInset = -context.resources.getDimensionPixelOffset(Dimens.dp12).toFloat()

    var innerLeft = 0f
    var innerRight = 0f
    var innerTop = 0f
    var innerBottom = 0f

    // Paint for the scanning line
    val scanLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var scanHeight = 0f
    var showScanLine = false
    var animating = false
    // The scanner screen's names: drawFrame shows the frame at scanRect, drawLaser the moving line.
    var drawFrame = false
    var drawLaser: Boolean
        get() = showScanLine
        set(value) { showScanLine = value; animating = value }
    var scanLineOffset: Float = 0f
    private var enabled: Boolean = true

    // Gradient colors
    private val gradientColors = intArrayOf(
        ContextCompat.getColor(context, Colors.grd_start_color),
        ContextCompat.getColor(context, Colors.grd_center_color),
        ContextCompat.getColor(context, Colors.grd_end_color)
    )

    // Gradient positions
    private val gradientPositions = floatArrayOf(0f, 0.5f, 1f)

    // Animation handler
    private val handler = Handler(Looper.getMainLooper())

    val animationRunnable = ScanLineRunnable(this, 5)

    /**
     * CLEAR only produces transparent pixels when drawing into an offscreen layer. Without one,
     * the hole can show black instead of the camera preview.
     */
    init {
        // Use a hardware layer
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        scanRect?.takeIf { drawFrame }?.let { rect ->
            // Draw the background overlay
            canvas.drawRect(
                0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint
            )

            // Draw filled rounded rectangle in clearPaint mode
            clearPaint.style = Paint.Style.FILL
            // The fill pass clears the inside; the stroke pass also clears half a stroke width
            // beyond the edge.
            canvas.drawRoundRect(rect, boxCornerRadius, boxCornerRadius, clearPaint)

            // Draw stroke rounded rectangle in clearPaint mode
            clearPaint.style = Paint.Style.STROKE
            canvas.drawRoundRect(rect, boxCornerRadius, boxCornerRadius, clearPaint)

            // Calculate the inner rectangle for the scanner lines
            innerLeft = rect.left + boxInset
            innerRight = rect.right - boxInset
            innerTop = rect.top + boxInset
            innerBottom = rect.bottom - boxInset

            // Calculate scanHeight
            scanHeight = rect.height() - 200

            // Create a path to draw the corner curves
            val path = Path()

            // Top-left corner
            path.moveTo(innerLeft, innerTop + scannerLength) // Start at the end of the vertical line
            path.lineTo(innerLeft, innerTop + scannerWidth) // Draw the vertical line to the corner
            // The corner point is the control point, so each bracket rounds off over about
            // scannerWidth and then runs scannerLength along each side.
            path.quadTo(innerLeft, innerTop, innerLeft + scannerWidth, innerTop) // Draw the curve
            path.lineTo(innerLeft + scannerLength, innerTop) // Draw the horizontal line to completion

            // Top-right corner
            path.moveTo(innerRight - scannerLength, innerTop) // Start at the end of the horizontal line
            path.lineTo(innerRight - scannerWidth, innerTop) // Draw the horizontal line to the corner
            path.quadTo(innerRight, innerTop, innerRight, innerTop + scannerWidth) // Draw the curve
            path.lineTo(innerRight, innerTop + scannerLength) // Draw the vertical line to completion

            // Bottom-right corner
            path.moveTo(innerRight, innerBottom - scannerLength) // Start at the end of the vertical line
            path.lineTo(innerRight, innerBottom - scannerWidth) // Draw the vertical line to the corner
            path.quadTo(innerRight, innerBottom, innerRight - scannerWidth, innerBottom) // Draw the curve
            path.lineTo(innerRight - scannerLength, innerBottom) // Draw the horizontal line to completion

            // Bottom-left corner
            path.moveTo(innerLeft + scannerLength, innerBottom) // Start at the end of the horizontal line
            path.lineTo(innerLeft + scannerWidth, innerBottom) // Draw the horizontal line to the corner
            path.quadTo(innerLeft, innerBottom, innerLeft, innerBottom - scannerWidth) // Draw the curve
            path.lineTo(innerLeft, innerBottom - scannerLength) // Draw the vertical line to completion

            // Draw the path
            canvas.drawPath(path, strokePaint)

            // Draw the scanning line if it should be shown
            if (showScanLine) {
                // The line is inset 50 px from each side and starts 100 px below the top. If
                // scanLineOffset stays within 0..scanHeight, a 600 px rect gives scanHeight 400
                // and the line moves from top+100 to top+500.
                canvas.drawLine(
                    rect.left + 50f, rect.top + 100 + scanLineOffset,
                    rect.right.toFloat() - 50f, rect.top + 100 + scanLineOffset, scanLinePaint
                )
            }

            // Start the animation loop
            if (animating) {
                // Each draw schedules the next step, so the loop continues only while animating is
                // true. Clearing it stops the posts after the next draw.
                handler.postDelayed(animationRunnable, 16) // Approximately 60 FPS
            }
        }
    }

    /**
     * Three gradient stops that pair with getPositions() at 0, 0.5 and 1.
     */
    fun getColors(): IntArray = gradientColors

    fun getPositions(): FloatArray = gradientPositions

}
