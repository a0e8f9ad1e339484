// Stand-in for the Pangle SDK's video cache file naming (not Pangle): the cache file and its
// temporary download file for a directory and key.
package app.files

import java.io.File

object VideoCacheFiles {
    @JvmStatic
    fun getCacheFile(dir: String?, key: String?): File = throw UnsupportedOperationException("stand-in")

    @JvmStatic
    fun getTempFile(dir: String?, key: String?): File = throw UnsupportedOperationException("stand-in")
}
