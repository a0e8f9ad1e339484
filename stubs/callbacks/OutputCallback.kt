// Stand-in for CameraX's internal surface-output event listener of its GL processors (not CameraX).
package callbacks

class OutputCallback(val kind: Int, val processor: Any, val output: processing.OutputTarget)
