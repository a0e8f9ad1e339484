// Stand-ins for CameraX's internal CameraUseCaseAdapter and its CameraException (not CameraX).
package app.usecase

import app.camera.CameraInternal

abstract class UseCaseAdapter {
    @JvmField val lock = Any()
    @JvmField var effects: List<*> = emptyList<Any?>()
    @JvmField var cameraId: Any? = null
    @JvmField var primaryCamera: CameraInternal? = null
    @JvmField var secondaryCamera: CameraInternal? = null

    abstract fun getUseCases(): List<*>

    @Throws(CameraException::class)
    abstract fun addUseCases(useCases: List<*>)

    abstract fun removeUseCases(useCases: List<*>)

    companion object {
        // This always throws, whereas CameraX's own adapter builds an id from the cameras it is
        // given.
        @JvmStatic
        fun createCameraId(primary: CameraInternal?, secondary: CameraInternal?): Any = throw UnsupportedOperationException("stand-in")
    }
}

class CameraException : Exception()
