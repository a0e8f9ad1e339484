// Stand-ins for CameraX PreviewView internals (not CameraX): its surface provider (PreviewHost:
// view = the PreviewView) and the PreviewView's implementation (l: h = onSurfaceRequested).
package previewhost

abstract class PreviewHost {
    @JvmField var view: Any? = null
}

abstract class PreviewView {
    lateinit var l: Implementation

    interface Implementation {
        fun h(request: common.RequestedSurface)
    }
}
