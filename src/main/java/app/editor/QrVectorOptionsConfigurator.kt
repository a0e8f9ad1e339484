/*
 * Fills a QR options builder from the editor activity's current settings, one part per type: 0
 * handles the whole builder, 1 shapes, 2 background, and any other value colours. Type 0 sets
 * padding, error level, code shape and logo offset directly. It then runs fresh configurators of
 * types 1, 2 and 3 on scopes that wrap the same builder, and finally the logo. Each part replaces
 * the builder's style object with a copyWith result rather than changing it in place, so later
 * calls start from the earlier results.
 */
package app.editor

import android.graphics.Color
import app.geometry.Offset
import app.qroptions.OptionsBuilder
import app.qrscope.BackgroundScope
import app.qrscope.ColorsScope
import app.qrscope.OptionsScope
import app.qrscope.ShapesScope
import app.qrstyle.BackgroundStyle
import app.qrstyle.BallShape
import app.qrstyle.BallShapeStyle1
import app.qrstyle.BallShapeStyle2
import app.qrstyle.ColorDefaults
import app.qrstyle.ColorsStyle
import app.qrstyle.ConfigurableBallShape
import app.qrstyle.ConfigurableFrameShape
import app.qrstyle.FrameShapeStyle6
import app.qrstyle.LogoStyle
import app.qrstyle.PixelShape
import app.qrstyle.PixelShapeStyle1
import app.qrstyle.PixelShapeStyle3
import app.qrstyle.PixelShapeStyle4
import app.qrstyle.PixelShapeStyle5
import app.qrstyle.PixelShapeStyle6
import app.qrstyle.QrColor
import app.qrstyle.ShapeDefaults
import app.qrstyle.ShapesStyle
import app.qrstyle.SolidColor
import app.scope.ScopeHolder
import java.util.regex.Pattern
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity

class QrVectorOptionsConfigurator(
    private val activity: QrCodeEditorActivity,
    private val type: Int
) : (Any?) -> Unit {
    /**
     * The argument must be the scope class that matches type, or the cast throws a
     * ClassCastException.
     */
    override fun invoke(options: Any?) {
        when (type) {
            0 -> {
                (options as OptionsScope).apply {
                    builder.apply {
                        padding = activity.padding
                        errorLevel = activity.errorLevel
                        codeShape = activity.codeShape
                        isFourEye5Status = activity.isForthEye
                        logoScaleValue = Offset(activity.offsetX, activity.offsetY)
                    }
                    // All three scopes wrap this one builder, so shapes, then background, then
                    // colours are written to it before the logo step runs.
                    QrVectorOptionsConfigurator(
                        activity = activity,
                        type = 1
                    ).invoke(options = ShapesScope(builder))
                    QrVectorOptionsConfigurator(
                        activity = activity,
                        type = 2
                    ).invoke(options = BackgroundScope(builder))
                    QrVectorOptionsConfigurator(
                        activity = activity,
                        type = 3
                    ).invoke(options = ColorsScope(builder))
                    val logoScope = ScopeHolder(builder, 9)
                    val logoBuilder = logoScope.value as OptionsBuilder
                    val templateDrawable = activity.templateDrawable
                    // With no template drawable the builder's logo is left as it was. Otherwise
                    // four chained copies set the drawable, shape style and colour style one at a
                    // time, each passing null for the fields it leaves alone.
                    if (templateDrawable != null) {
                        logoBuilder.logo = LogoStyle.copyWith(logoBuilder.logo, templateDrawable, null, null, 62)
                        logoBuilder.logo = LogoStyle.copyWith(logoBuilder.logo, null, activity.shapeStyle, null, 59)
                        logoBuilder.logo = LogoStyle.copyWith(logoBuilder.logo, null, null, activity.colorStyle, 55)
                        logoBuilder.logo = LogoStyle.copyWith(logoBuilder.logo, null, null, null, 61)
                    }
                }
            }

            1 -> {
                (options as ShapesScope).also { scope ->
                    scope.builder.apply {
                        // Styles 0 and any value outside 1 to 6 keep this default pixel shape.
                        var pixelShape: PixelShape = ShapeDefaults.defaultPixel

                        pixelShape = when (activity.darkPixelStyle) {
                            0 -> pixelShape

                            1 -> PixelShapeStyle1()
                            // Style 2 reuses a shared instance from ShapeDefaults, while the other
                            // styles build a new shape.
                            2 -> ShapeDefaults.pixelStyle2
                            3 -> PixelShapeStyle3()
                            4 -> PixelShapeStyle4()
                            5 -> PixelShapeStyle5()
                            6 -> PixelShapeStyle6()

                            else -> pixelShape
                        }

                        shapes = ShapesStyle.copyWith(shapes, pixelShape, null, null, 30)

                        // Ball styles without a case, such as 0 or 8, keep this default ball.
                        // Styles 1 and 6 both produce BallShapeStyle1.
                        var ballShape: BallShape = ShapeDefaults.defaultBall

                        when (activity.ballStyle) {
                            1 -> {
                                ballShape = BallShapeStyle1()
                            }

                            2 -> {
                                ballShape = BallShapeStyle2()
                            }

                            // Styles 3 to 5 use one configurable ball class and differ only in the
                            // float and the two flags passed to it.
                            3 -> {
                                ballShape = ConfigurableBallShape(0.2f, true, true)
                            }

                            4 -> {
                                ballShape = ConfigurableBallShape(0.5f, true, false)
                            }

                            5 -> {
                                ballShape = ConfigurableBallShape(0.5f, false, false)
                            }

                            6 -> {
                                ballShape = BallShapeStyle1()
                            }

                            7 -> {
                                ballShape = ShapeDefaults.ballStyle7
                            }
                        }

                        shapes = ShapesStyle.copyWith(shapes, null, ballShape, null, 27)

                        // Frame styles 0 to 2 and any unknown value use the default frame; 6 and 7
                        // give the same FrameShapeStyle6.
                        val frameShape = when (activity.frameStyle) {
                            3 -> ConfigurableFrameShape(62, 0.2f, false)
                            4 -> ConfigurableFrameShape(2, 1f, true)
                            5 -> ConfigurableFrameShape(2, 0.5f, false)
                            6 -> FrameShapeStyle6()
                            7 -> FrameShapeStyle6()
                            else -> ShapeDefaults.defaultFrame
                        }

                        shapes = ShapesStyle.copyWith(shapes, null, null, frameShape, 23)
                    }
                }
            }

            2 -> {
                (options as BackgroundScope).also { scope ->
                    scope.builder.apply {
                        // Example: an empty list gives -1, a first entry "-1" leaves 0, and
                        // "#FF0000" is parsed to the int 0xFFFF0000.
                        var backgroundColor: Int = 0
                        if (activity.backgroundColors.isEmpty()) {
                            backgroundColor = -1
                        } else {
                            val firstColor = activity.backgroundColors[0]
                            if ("-1" != firstColor) {
                                backgroundColor = Color.parseColor(activity.backgroundColors[0])
                            }
                        }
                        // The solid colour is set first, then the activity's drawable, then a last
                        // copy that passes null for both values.
                        val solidColor = SolidColor(backgroundColor)
                        background = BackgroundStyle.copyWith(background, null, solidColor, 3)
                        background = BackgroundStyle.copyWith(background, activity.drawable, null, 6)
                        background = BackgroundStyle.copyWith(background, null, null, 5)
                    }
                }
            }

            else -> {
                (options as ColorsScope).apply {
                    // Stays black when ballColors is not null but gives no usable value and there
                    // is no pattern colour.
                    var ballColorValue: Int = Color.BLACK
                    builder.apply {
                        // Only the first pattern entry is used. An empty list gives black.
                        val patternColor: Int = if (activity.patternColors.isEmpty()) {
                            Color.BLACK
                        } else {
                            Color.parseColor(activity.patternColors[0])
                        }
                        colors = ColorsStyle.copyWith(colors, SolidColor(patternColor), null, null, 14)
                        val frameColors = activity.frameColors
                        var ballColor: QrColor = ColorDefaults.defaultColor
                        val finalFrameColor: QrColor
                        // A null frame list makes the frame take ballColor, which here still holds
                        // ColorDefaults.defaultColor.
                        if (frameColors != null) {
                            val frameColorValue: Int
                            // An empty frame list falls back to the first pattern colour, or to
                            // black if there is none.
                            if (frameColors.isEmpty()) {
                                frameColorValue = if (activity.patternColors.isNotEmpty()) {
                                    Color.parseColor(activity.patternColors[0])
                                } else {
                                    Color.BLACK
                                }
                            } else {
                                // A first entry that Color.parseColor cannot read falls back to the
                                // pattern colour or black.
                                val hexColorPattern = Pattern.compile("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
                                val firstFrameColor = frameColors[0]
                                // Example: "#1A2B3C" and "#801A2B3C" pass the check, while "red"
                                // or "#FFF" fail it and fall back, even though parseColor reads
                                // "red".
                                frameColorValue = if (hexColorPattern.matcher(firstFrameColor).matches()) {
                                    Color.parseColor(frameColors[0])
                                } else if (activity.patternColors.isNotEmpty()) {
                                    Color.parseColor(activity.patternColors[0])
                                } else {
                                    Color.BLACK
                                }
                            }
                            finalFrameColor = SolidColor(frameColorValue)
                        } else {
                            finalFrameColor = ballColor
                        }
                        // The frame colour is written after the pattern colour and before the ball
                        // colour; each copy changes one slot only.
                        colors = ColorsStyle.copyWith(colors, null, null, finalFrameColor, 7)
                        val ballColors = activity.ballColors
                        // A null ball list leaves ballColor at the default. An empty one uses the
                        // first pattern colour, or black if there is none.
                        if (ballColors != null) {
                            if (ballColors.isEmpty()) {
                                if (activity.patternColors.isNotEmpty()) {
                                    ballColorValue = Color.parseColor(activity.patternColors[0])
                                }
                            } else {
                                val hexColorPattern = Pattern.compile("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
                                val firstBallColor = ballColors[0]
                                // This is the same hex check used for the frame colour, with the
                                // same fallback order.
                                if (hexColorPattern.matcher(firstBallColor).matches()) {
                                    ballColorValue = Color.parseColor(ballColors[0])
                                } else if (activity.patternColors.isNotEmpty()) {
                                    ballColorValue = Color.parseColor(activity.patternColors[0])
                                }
                            }
                            ballColor = SolidColor(ballColorValue)
                        }
                        colors = ColorsStyle.copyWith(colors, null, ballColor, null, 11)
                    }
                }
            }
        }
    }
}
