// Stand-ins for file filters and the sessions subscriber of Firebase Crashlytics; not that library.
package common

import java.io.File
import java.io.FilenameFilter

/** Kind 3 accepts event files; EventFileStore also builds a kind 2, which it never applies. */
class FileMatcher(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = kind == 3 && name.startsWith("event")
}

/** Receives app-quality session changes. */
interface SessionHandler
