// Stand-in for OkHttp's internal DiskLruCache.Editor (not OkHttp): c = detach.
package O4

abstract class o_2 {
    abstract fun c()
}
