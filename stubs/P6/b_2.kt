// Stand-in for kotlinx.coroutines' internal mutex waiter with its owner (not kotlinx.coroutines).
package P6

abstract class b_2
