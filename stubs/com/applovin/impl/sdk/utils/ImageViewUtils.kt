/*
 * Stand-in for an AppLovin SDK utility; it is NOT that SDK. Named in a library-internal branch of
 * app/billing/TaskRunnable.
 */
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView

object ImageViewUtils {
    /** Shows [bitmap] in [imageView]. */
    @JvmStatic
    fun b(imageView: ImageView, bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }
}
