// Stand-in for the QR styling library the editor draws with (not served); not that library.
package qrshapes

/** Shift of the code inside its padding, each axis from -1 (all to the left/top) to 1. */
data class Offset(val x: Float, val y: Float)

/** The outline of the whole code: square, or round (a circle of decoration around the code). */
open class CodeShape(val round: Boolean)

class RoundedShape : CodeShape(true)

object ShapeKind {
    val Square = CodeShape(false)
    /** The scale of a logo or background drawable: fitted to its box. */
    const val Default = 0
}
