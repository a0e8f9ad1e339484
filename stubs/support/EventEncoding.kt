// Stand-in for Firebase's generated proto encoder of an event payload (not Firebase).
package support

import java.io.OutputStream

object EventEncoding {
    interface Encoder {
        fun encode(payload: reports.EventPayload, stream: OutputStream)
    }

    lateinit var ENCODER: Encoder
}
