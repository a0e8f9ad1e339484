// Stand-in for Crashlytics' internal JSON object parser (not Crashlytics): d = parse.
package h4

import android.util.JsonReader

interface d_2 {
    fun d(reader: JsonReader): Any
}
