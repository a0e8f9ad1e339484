// Stand-in for OkHttp's internal DiskLruCache (not OkHttp), used only as a lock here.
package b7

open class g_2
