// Stand-in for Crashlytics' internal CrashlyticsReportJsonTransform (not Crashlytics): a = the
// report JSON encoder (H = encode) and the report parser, d = parse an array with an element
// parser.
package app.dispatch

import android.util.JsonReader

abstract class c_2 {
    interface Encoder {
        fun H(report: q4.P0_2): String
    }

    companion object {
        lateinit var a: Encoder

        /**
         * Both parsers throw here; Crashlytics' transform parses report JSON instead.
         */
        @JvmStatic
        fun a(reader: JsonReader): Any = throw UnsupportedOperationException("stand-in")

        @JvmStatic
        fun d(reader: JsonReader, elementParser: h4.d_2): List<*>? = throw UnsupportedOperationException("stand-in")
    }
}
