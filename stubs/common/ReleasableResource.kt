// Stand-in for a CameraX internal resource released after use (not CameraX).
package common

interface ReleasableResource {
    fun release()
}
