// Stand-in for kotlinx.coroutines' internal CompletedExceptionally state (not kotlinx.coroutines).
package H6

class o_2(val handled: Boolean, val cause: Throwable)
