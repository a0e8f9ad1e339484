// Stand-in for the QR styling library the editor draws with (not served); not that library.
// The logo's outline; the square default is qrstyle.EyeShape.Logo.
package app.qr.logo

import qrstyle.BallShapeStyle

object CircleLogoShape : BallShapeStyle(radius = 1f)

data class RoundCornersLogoShape(val corner: Float) : BallShapeStyle(radius = corner)

object RhombusLogoShape : BallShapeStyle(kind = 1)
