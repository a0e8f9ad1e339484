// Stand-in for CameraX's internal release of a provided surface and its texture (not CameraX).
package app.adapters

import android.graphics.SurfaceTexture
import android.view.Surface

class SurfaceReleaseCallback(val kind: Int, val surface: Surface, val surfaceTexture: SurfaceTexture)
