// Stand-in for the file comparators of Firebase Crashlytics; not that library.
package comparators

import java.io.File

/** Kind 5: names in descending order (latest session first). Kind 6: event files, oldest first. */
class FileComparator(private val kind: Int) : Comparator<File> {
    override fun compare(a: File, b: File): Int = when (kind) {
        5 -> b.name.compareTo(a.name)
        // The priority mark "_" at the end of an event name does not change its place.
        else -> a.name.removeSuffix("_").compareTo(b.name.removeSuffix("_"))
    }
}
