/*
 * Stand-in for two internals of ML Kit's vision-common (com.google.mlkit:vision-common); it is NOT
 * ML Kit. The app's analyzer carries an inlined copy of InputImage.fromMediaImage that logs the
 * image conversion through them: zzms.zzb(name) names the logger, zzmu.zza(...) logs one
 * conversion. Here the stats go to the Android log.
 */
package com.google.android.gms.internal.mlkit_vision_common

import android.util.Log

class zzms private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun zzb(name: String) = zzms(name)
    }
}

object zzmu {
    @JvmStatic
    fun zza(logger: zzms, format: Int, source: Int, startMs: Long, height: Int, width: Int, bytes: Int, rotation: Int) {
        Log.v(logger.name, "image format $format from $source: ${width}x$height, $bytes bytes, rotation $rotation, " +
            "started at $startMs ms")
    }
}
