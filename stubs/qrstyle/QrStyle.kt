// Stand-in for the QR styling library the editor draws with (not served); not that library.
// Written from the app's callers: the style values that QrCodeDrawable (qrrender) draws.
package qrstyle

import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A colour; a null argb is unspecified (eye colours then follow the dark colour, else nothing is drawn). */
open class QrColor(val argb: Int?)

class SolidColor(argb: Int) : QrColor(argb)

object ColorSet {
    val Unspecified = QrColor(null)
}

object BackgroundFill {
    val Empty = QrColor(0)
}

/**
 * One shape in a square box, for dark pixels, eye frames, eye balls and the logo. kind 0 is a square
 * whose corners are rounded by radius (a share of half the side: 1 gives a circle), except the
 * corners set in sharp (1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left); kind 1 a rhombus,
 * kind 2 a four-pointed star. join 1 or 2 bridges a dark pixel to the next one below or to the
 * right.
 */
open class BallShapeStyle(val kind: Int = 0, val radius: Float = 0f, val sharp: Int = 0, val join: Int = 0) {
    fun addTo(path: Path, r: RectF) {
        val cx = r.centerX()
        val cy = r.centerY()
        when (kind) {
            1 -> {
                path.moveTo(cx, r.top); path.lineTo(r.right, cy); path.lineTo(cx, r.bottom); path.lineTo(r.left, cy)
                path.close()
            }
            2 -> {
                val d = r.width() / 6
                path.moveTo(cx, r.top); path.quadTo(cx + d, cy - d, r.right, cy); path.quadTo(cx + d, cy + d, cx, r.bottom)
                path.quadTo(cx - d, cy + d, r.left, cy); path.quadTo(cx - d, cy - d, cx, r.top); path.close()
            }
            else -> {
                val corner = radius.coerceIn(0f, 1f) * r.width() / 2
                val radii = FloatArray(8) { if (sharp shr (it / 2) and 1 == 1) 0f else corner }
                path.addRoundRect(r, radii, Path.Direction.CW)
            }
        }
    }
}

/** Logo padding: a value above 0 clears the pixels under the logo and this share of its size around it. */
class DarkPixelStyle(val value: Float = 0.1f)

object ShapeSet {
    val Default = DarkPixelStyle(0f)
}

object EyeShape {
    val Pixel = BallShapeStyle()
    val Ball = BallShapeStyle()
    val Frame = BallShapeStyle()
    val Logo = BallShapeStyle()
}

/** centralSymmetry turns the eyes so that their corners face the code's centre alike. */
data class FrameConfig(
    val darkPixel: BallShapeStyle,
    val lightPixel: BallShapeStyle,
    val ball: BallShapeStyle,
    val frame: BallShapeStyle,
    val centralSymmetry: Boolean
)

data class ColorConfig(val dark: QrColor, val light: QrColor, val ball: QrColor, val frame: QrColor)

/** size is a share of the code's side; scale is accepted and the logo is fitted to its box. */
data class LogoConfig(
    val drawable: Drawable?,
    val size: Float,
    val padding: DarkPixelStyle,
    val shape: BallShapeStyle,
    val scale: Int,
    val backgroundColor: QrColor
)

/** The background: the colour fills the whole drawable, then the drawable is fitted over it. */
data class TextConfig(val drawable: Drawable?, val scale: Int, val color: QrColor)
