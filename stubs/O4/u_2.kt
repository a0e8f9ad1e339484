// Stand-in for DataStore's internal SimpleActor (not DataStore): d is its message queue.
package O4

abstract class u_2 {
    @JvmField var d: Any? = null
}
