// Stand-in for Kotlin's Lazy as lifecycle's ViewModelLazy implements it (not the stdlib).
package app.lazyvalue

interface ValueHolder {
    fun getValue(): Any?
}
