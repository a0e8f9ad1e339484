// Stand-ins for CameraX internals (not CameraX): CameraInternal, the use-case Config,
// DeferrableSurface, and the AutoValue types OutputConfig and StreamSpec that ProviderFactory
// builds.
package app.camera

import android.util.Range
import android.util.Size
import app.core.DynamicRange

interface CameraInternal

interface Config

abstract class DeferrableSurface

class OutputConfig(
    val surface: DeferrableSurface,
    val sharedSurfaces: List<*>,
    val mirrorMode: Int,
    val surfaceGroupId: Int,
    val dynamicRange: DynamicRange,
)

class StreamSpec(
    val resolution: Size,
    val dynamicRange: DynamicRange,
    val expectedFrameRateRange: Range<Int>,
    val implementationOptions: Config?,
    val zslDisabled: Boolean,
)
