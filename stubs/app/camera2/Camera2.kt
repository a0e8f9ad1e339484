// Stand-ins for CameraX camera2 internals (not CameraX): the ZSL control with its image ring
// buffer, a session-config update holder with its executor, and a capture request holder that
// keeps the future's completer.
package app.camera2

import java.util.concurrent.Executor

abstract class ZslController {
    lateinit var imageBuffer: RingBuffer

    interface RingBuffer {
        fun enqueue(image: Any)
    }
}

abstract class SessionConfigHolder {
    lateinit var executor: Executor
}

abstract class RequestHolder {
    @JvmField var completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null
}
