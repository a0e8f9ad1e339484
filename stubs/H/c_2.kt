// Stand-in for CameraX's internal FutureCallback (not CameraX).
package H

interface c_2<T> {
    fun onSuccess(result: T)

    fun onFailure(t: Throwable)
}
