// Stand-ins for the Pangle SDK's video cache internals (not Pangle): the cache cleaner role and
// one cache directory's listed files with its file limit.
package app.videocache

import java.io.File

interface VideoCacheCleaner

class CacheDirFiles(@JvmField val files: Array<File>?, @JvmField val maxCount: Int)
