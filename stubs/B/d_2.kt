// Stand-in for an internal holder of Room's database configuration (not Room): h = the open
// helper factory.
package B

abstract class d_2 {
    @JvmField var h: n1.a_2? = null
}
