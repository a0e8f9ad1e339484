// Stand-in for CameraX's Preview.SurfaceProvider (not CameraX): onRequest = onSurfaceRequested.
package common

interface RequestReceiver {
    fun onRequest(request: RequestedSurface)
}
