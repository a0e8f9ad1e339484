/*
 * Describes each eye style with its icon and lists the eight styles the panel offers.
 */
package com.privevel.support.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.res.Drawables

/**
 * An eye style of the editor's eyes panel; position is the style number the editor stores for
 * both the eye frame and the eye ball.
 */
@Keep
class EyeData(val position: Int, @DrawableRes val logoIcon: Int)

/**
 * Positions run 0 to 7 and equal each entry's index, so one stored number finds the same icon
 * whether it is used for the frame or the ball.
 */
val listOfEyes = arrayListOf(
    EyeData(0, Drawables.eye_shape_01),
    EyeData(1, Drawables.eye_shape_02),
    EyeData(2, Drawables.eye_shape_03),
    EyeData(3, Drawables.eye_shape_04),
    EyeData(4, Drawables.eye_shape_05),
    EyeData(5, Drawables.eye_shape_06),
    EyeData(6, Drawables.eye_shape_07),
    EyeData(7, Drawables.eye_shape_08)
)
