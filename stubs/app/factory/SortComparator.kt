// Stand-in for the Pangle SDK's cache-file order (not Pangle): newest first, so trimming deletes
// the oldest files.
package app.factory

import java.io.File

class SortComparator(val kind: Int) : Comparator<File> {
    override fun compare(a: File, b: File): Int = b.lastModified().compareTo(a.lastModified())
}
