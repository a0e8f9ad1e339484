/*
 * Describes each dot style with its icon and lists the styles in the order the panel shows them.
 */
package com.privevel.support.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.res.Drawables

/**
 * A dot style of the editor's dots panel; position is the style number the editor stores.
 */
@Keep
class DotData(val position: Int, @DrawableRes val dotIcon: Int)

/**
 * Each position equals the entry's index, 0 to 6, so a stored style number is also the index into
 * this list.
 */
val listOfDots = arrayListOf(
    DotData(0, Drawables.dots_01),
    DotData(1, Drawables.dots_02),
    DotData(2, Drawables.dots_03),
    DotData(3, Drawables.dots_04),
    DotData(4, Drawables.dots_05),
    DotData(5, Drawables.dots_06),
    DotData(6, Drawables.dots_07)
)
