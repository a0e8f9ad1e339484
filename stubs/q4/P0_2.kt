// Stand-ins for Crashlytics' report model (not Crashlytics): the report (P0_2, with its UTF-8
// charset a), a thread (X_2) and a binary image (U_2).
package q4

import java.nio.charset.Charset

abstract class P0_2 {
    companion object {
        @JvmField val a: Charset = Charsets.UTF_8
    }
}

class X_2(val name: String, val importance: Int, val frames: List<*>)

class U_2(val name: String, val uuid: String?, val baseAddress: Long, val size: Long)
