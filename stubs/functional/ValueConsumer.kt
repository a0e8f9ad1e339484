// Stand-in for androidx.core's Consumer as CameraX's internals name it (not androidx.core).
package functional

interface ValueConsumer<T> {
    fun accept(value: T)
}
