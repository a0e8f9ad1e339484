// Stand-in for kotlinx.coroutines' internal MutexImpl (not kotlinx.coroutines): a = unlock(owner).
package P6

abstract class c_2 {
    abstract fun a(owner: Any?)
}
