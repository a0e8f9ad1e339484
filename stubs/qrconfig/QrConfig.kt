// Stand-in for the QR styling library the editor draws with (not served); not that library.
package qrconfig

import qrdata.ContentExtras
import qrdata.ErrorLevel
import qrshapes.CodeShape
import qrshapes.Offset
import qrshapes.ShapeKind
import qrstyle.BackgroundFill
import qrstyle.ColorConfig
import qrstyle.ColorSet
import qrstyle.EyeShape
import qrstyle.FrameConfig
import qrstyle.LogoConfig
import qrstyle.ShapeSet
import qrstyle.SolidColor
import qrstyle.TextConfig

/** Everything QrCodeDrawable draws: padding is a share of the side on each edge. */
data class QrConfig(
    val padding: Float,
    val offset: Offset,
    val shapes: FrameConfig,
    val codeShape: CodeShape,
    val colors: ColorConfig,
    val logo: LogoConfig,
    val background: TextConfig,
    val errorLevel: ErrorLevel,
    val fourthEye: Boolean,
    val extras: ContentExtras
)

/** The mutable form of QrConfig; the editor's two spellings of a field are the same field. */
class QrConfigBuilder {
    var padding = 0.1f
    var offset = Offset(0f, 0f)
    var shapes = FrameConfig(EyeShape.Pixel, EyeShape.Pixel, EyeShape.Ball, EyeShape.Frame, true)
    var codeShape: CodeShape = ShapeKind.Square
    var colors = ColorConfig(SolidColor(0xFF000000.toInt()), ColorSet.Unspecified, ColorSet.Unspecified, ColorSet.Unspecified)
    var logo = LogoConfig(null, 0.2f, ShapeSet.Default, EyeShape.Logo, ShapeKind.Default, ColorSet.Unspecified)
    var background = TextConfig(null, ShapeKind.Default, BackgroundFill.Empty)
    var errorLevel = ErrorLevel.Auto
    var fourthEye = false
    var extras = ContentExtras()
    var eyeConfig by ::shapes
    var shape by ::codeShape
    var label by ::background
    var errorCorrectionLevel by ::errorLevel
    var isFourEye5Status by ::fourthEye
    var logoScaleValue by ::offset
}
