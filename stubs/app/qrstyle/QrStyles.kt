// Stand-in for the QR styling library the editor draws with (not served); not that library.
// The shapes the editor offers by number, and copies of the style parts with some fields replaced.
package app.qrstyle

import android.graphics.drawable.Drawable
import qrstyle.BallShapeStyle
import qrstyle.ColorConfig
import qrstyle.ColorSet
import qrstyle.DarkPixelStyle
import qrstyle.EyeShape
import qrstyle.FrameConfig
import qrstyle.LogoConfig
import qrstyle.TextConfig

typealias QrColor = qrstyle.QrColor
typealias SolidColor = qrstyle.SolidColor
typealias PixelShape = BallShapeStyle
typealias BallShape = BallShapeStyle

class PixelShapeStyle1 : BallShapeStyle(radius = 1f)
class PixelShapeStyle3 : BallShapeStyle(kind = 1)
class PixelShapeStyle4 : BallShapeStyle(kind = 2)
class PixelShapeStyle5 : BallShapeStyle(radius = 1f, join = 1)
class PixelShapeStyle6 : BallShapeStyle(radius = 1f, join = 2)
class BallShapeStyle1 : BallShapeStyle(radius = 1f)
class BallShapeStyle2 : BallShapeStyle(radius = 0.5f)
class FrameShapeStyle6 : BallShapeStyle(radius = 1f)

/** Rounded ball whose top-left and/or bottom-right corner stays sharp. */
class ConfigurableBallShape(radius: Float, sharpTopLeft: Boolean, sharpBottomRight: Boolean) :
    BallShapeStyle(radius = radius, sharp = (if (sharpTopLeft) 1 else 0) or (if (sharpBottomRight) 4 else 0))

/** Rounded frame with the corners in sharp (see BallShapeStyle) kept square, and with mirrored also their opposites. */
class ConfigurableFrameShape(sharp: Int, radius: Float, mirrored: Boolean) :
    BallShapeStyle(radius = radius, sharp = if (mirrored) sharp or (sharp shl 2) or (sharp shr 2) else sharp)

object ShapeDefaults {
    val defaultPixel = EyeShape.Pixel
    val pixelStyle2 = BallShapeStyle(radius = 0.5f)
    val defaultBall = EyeShape.Ball
    val ballStyle7 = BallShapeStyle(kind = 2)
    val defaultFrame = EyeShape.Frame
}

object ColorDefaults {
    val defaultColor = ColorSet.Unspecified
}

// In each copyWith the mask has a bit per field of the part, in its declared order; a clear bit
// takes the argument for that field, a set bit keeps the field as it was.
private fun <T> take(mask: Int, bit: Int, value: T, old: T) = if (mask and (1 shl bit) == 0) value else old

object LogoStyle {
    fun copyWith(logo: LogoConfig, drawable: Drawable?, padding: DarkPixelStyle?, shape: BallShapeStyle?, mask: Int) =
        logo.copy(
            drawable = take(mask, 0, drawable, logo.drawable),
            padding = take(mask, 2, padding, logo.padding) ?: logo.padding,
            shape = take(mask, 3, shape, logo.shape) ?: logo.shape
        )
}

object ShapesStyle {
    fun copyWith(shapes: FrameConfig, darkPixel: BallShapeStyle?, ball: BallShapeStyle?, frame: BallShapeStyle?, mask: Int) =
        shapes.copy(
            darkPixel = take(mask, 0, darkPixel, shapes.darkPixel) ?: shapes.darkPixel,
            ball = take(mask, 2, ball, shapes.ball) ?: shapes.ball,
            frame = take(mask, 3, frame, shapes.frame) ?: shapes.frame
        )
}

object BackgroundStyle {
    fun copyWith(background: TextConfig, drawable: Drawable?, color: QrColor?, mask: Int) =
        background.copy(
            drawable = take(mask, 0, drawable, background.drawable),
            color = take(mask, 2, color, background.color) ?: background.color
        )
}

object ColorsStyle {
    fun copyWith(colors: ColorConfig, dark: QrColor?, ball: QrColor?, frame: QrColor?, mask: Int) =
        colors.copy(
            dark = take(mask, 0, dark, colors.dark) ?: colors.dark,
            ball = take(mask, 2, ball, colors.ball) ?: colors.ball,
            frame = take(mask, 3, frame, colors.frame) ?: colors.frame
        )
}
