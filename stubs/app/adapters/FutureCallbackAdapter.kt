// Stand-in for a CameraX internal FutureCallback that R8 merged (not CameraX).
package app.adapters

class FutureCallbackAdapter(val owner: Any, val target: Any, val flag: Boolean, val kind: Int)
