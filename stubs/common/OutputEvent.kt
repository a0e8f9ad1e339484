// Stand-in for CameraX's internal SurfaceOutput event (not CameraX).
package common

class OutputEvent(val output: processing.OutputTarget)
