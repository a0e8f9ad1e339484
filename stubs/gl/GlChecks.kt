// Stand-in for CameraX's internal GL state checks (not CameraX): the renderer's initialised state
// must be as expected, and the caller must be on the GL thread.
package gl

object GlChecks {
    fun checkState(initialized: Boolean, expected: Boolean) {
        check(initialized == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    fun checkThread(glThread: Thread?) {
        check(glThread === Thread.currentThread()) { "Method call must be called on the GL thread." }
    }
}
