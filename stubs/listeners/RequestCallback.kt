// Stand-in for CameraX's internal surface-request cancellation listener (not CameraX).
package listeners

class RequestCallback(val kind: Int, val processor: Any, val request: common.RequestedSurface)
