// Stand-in for CameraX PreviewView's internal surface provider (not CameraX): view = its
// PreviewView.
package previewhost

abstract class PreviewHost {
    @JvmField var view: Any? = null
}
