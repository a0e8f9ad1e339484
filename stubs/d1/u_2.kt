// Stand-in for Room's internal RoomDatabase (not Room): g = createOpenHelper(configuration).
package d1

abstract class u_2 {
    abstract fun g(configuration: a_2): Any?
}
