// Stand-in for CameraX's internal ListFuture (not CameraX): f is its completer.
package H

abstract class l_2<T> {
    @JvmField var f: a0.h_2<T>? = null
}
