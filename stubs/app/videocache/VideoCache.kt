// Stand-ins for the Pangle SDK's video cache internals (not Pangle): the cache cleaner role, one
// cache directory's listed files with its file limit, and the model of a video being loaded
// (Cc = its cache directory, cl = its file key).
package app.videocache

import java.io.File

interface VideoCacheCleaner

class CacheDirFiles(@JvmField val files: Array<File>?, @JvmField val maxCount: Int)

interface VideoModel {
    fun Cc(): String?

    fun cl(): String?
}
