// Stand-in for the QR styling library the editor draws with (not served); not that library.
// Encodes with ZXing's Encoder and draws the styled code on a Canvas.
package qrrender

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.content.ContentPayload
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import qrconfig.QrConfig
import kotlin.math.ceil
import kotlin.math.sqrt

object DeviceUtils {
    fun createDrawable(data: ContentPayload, options: QrConfig): Drawable = QrCodeDrawable(data, options)
}

/**
 * The code of data, drawn square in the middle of the bounds: background colour and drawable,
 * dark pixels, the three eyes (four with fourthEye), then the logo in the centre.
 */
class QrCodeDrawable(data: ContentPayload, private val options: QrConfig) : Drawable() {
    private val logo = options.logo.drawable
    private val level = options.errorLevel.level ?: if (logo != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M
    private val matrix = Encoder.encode(data.encode(), level, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val b = RectF(bounds)
        fill(canvas, options.background.color.argb, Path().apply { addRect(b, Path.Direction.CW) })
        options.background.drawable?.let { it.bounds = bounds; it.draw(canvas) }

        val n = matrix.width
        val round = options.codeShape.round
        // A round code is a circle around the code, the space between filled with loose pixels.
        val m = if (round) n + 2 * ceil(n * (sqrt(2f) - 1) / 2 + 1).toInt() else n
        val side = minOf(b.width(), b.height())
        val pad = side * options.padding
        val cell = (side - 2 * pad) / m
        val left = b.centerX() - side / 2 + pad * (1 + options.offset.x) + (m - n) / 2 * cell
        val top = b.centerY() - side / 2 + pad * (1 + options.offset.y) + (m - n) / 2 * cell
        fun cellRect(x: Int, y: Int, size: Int = 1) =
            RectF(left + x * cell, top + y * cell, left + (x + size) * cell, top + (y + size) * cell)

        val logoSide = n * cell * options.logo.size
        val c = n * cell / 2
        val logoRect = RectF(left + c - logoSide / 2, top + c - logoSide / 2, left + c + logoSide / 2, top + c + logoSide / 2)
        val clear = RectF(logoRect).apply { inset(-logoSide * options.logo.padding.value, -logoSide * options.logo.padding.value) }
        val clearing = logo != null && options.logo.padding.value > 0f
        val eyes = mutableListOf(Triple(0, 0, 0f), Triple(n - 7, 0, 90f), Triple(0, n - 7, -90f))
        if (options.fourthEye) eyes.add(Triple(n - 7, n - 7, 180f))
        fun isDot(x: Int, y: Int) = x in 0 until n && y in 0 until n && matrix.get(x, y).toInt() == 1 &&
            eyes.none { x - it.first in 0..6 && y - it.second in 0..6 } &&
            !(clearing && cellRect(x, y).let { clear.contains(it.centerX(), it.centerY()) })

        val shapes = options.shapes
        val dots = Path()
        for (y in 0 until n) for (x in 0 until n) if (isDot(x, y)) {
            val r = cellRect(x, y)
            shapes.darkPixel.addTo(dots, r)
            if (shapes.darkPixel.join == 1 && isDot(x, y + 1)) dots.addRect(r.left, r.centerY(), r.right, r.bottom + cell / 2, Path.Direction.CW)
            if (shapes.darkPixel.join == 2 && isDot(x + 1, y)) dots.addRect(r.centerX(), r.top, r.right + cell / 2, r.bottom, Path.Direction.CW)
        }
        val shift = (m - n) / 2
        if (round) for (y in -shift until n + shift) for (x in -shift until n + shift) {
            val r = cellRect(x, y)
            val dx = r.centerX() - left - c
            val dy = r.centerY() - top - c
            val outside = x < -1 || y < -1 || x > n || y > n
            if (outside && dx * dx + dy * dy < (m * cell / 2 - cell) * (m * cell / 2 - cell) && (x * 7 + y * 13 + x * y) % 3 == 0) {
                shapes.darkPixel.addTo(dots, r)
            }
        }
        val dark = options.colors.dark.argb ?: Color.BLACK
        fill(canvas, dark, dots)

        for ((x, y, degrees) in eyes) {
            val outer = cellRect(x, y, 7)
            val hole = RectF(outer).apply { inset(cell, cell) }
            val frame = Path().apply { fillType = Path.FillType.EVEN_ODD }
            shapes.frame.addTo(frame, outer)
            shapes.frame.addTo(frame, hole)
            val ball = Path()
            shapes.ball.addTo(ball, RectF(outer).apply { inset(2 * cell, 2 * cell) })
            if (shapes.centralSymmetry) {
                val turn = Matrix().apply { setRotate(degrees, outer.centerX(), outer.centerY()) }
                frame.transform(turn); ball.transform(turn)
            }
            fill(canvas, options.colors.frame.argb ?: dark, frame)
            fill(canvas, options.colors.ball.argb ?: dark, ball)
        }

        if (logo != null) {
            val outline = Path().apply { options.logo.shape.addTo(this, logoRect) }
            fill(canvas, options.logo.backgroundColor.argb, outline)
            canvas.save()
            canvas.clipPath(outline)
            logo.bounds = Rect().apply { logoRect.round(this) }
            logo.draw(canvas)
            canvas.restore()
        }
    }

    private fun fill(canvas: Canvas, argb: Int?, path: Path) {
        paint.color = argb ?: return
        canvas.drawPath(path, paint)
    }

    /** The colours carry their own alpha. */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
