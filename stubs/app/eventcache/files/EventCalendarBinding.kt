// Stand-in for the file store of Firebase Crashlytics (its session and report folders); not that
// library. EventFileStore names this role EventCalendarBinding, a name that
// app.eventcache.EventCalendarBinding (the binding of layout_calendar) owns; EventFileStore imports
// this class instead.
package app.eventcache.files

import java.io.File

/** The folders under [root]: one per session in sessionsDir, and three report folders. */
class EventCalendarBinding(root: File) {
    @JvmField val sessionsDir = File(root, "sessions")
    @JvmField val reportsDir = File(root, "reports")
    @JvmField val priorityReportsDir = File(root, "priority-reports")
    @JvmField val extraReportsDir = File(root, "extra-reports")

    init {
        listOf(sessionsDir, reportsDir, priorityReportsDir, extraReportsDir).forEach { it.mkdirs() }
    }

    /** The file [name] in the folder of [sessionId], created with its folder if absent. */
    fun getSessionFile(sessionId: String, name: String): File =
        File(File(sessionsDir, sessionId).apply { mkdirs() }, name)

    companion object {
        /** A null array (an unreadable folder) gives an empty list. */
        @JvmStatic
        fun <T> toList(array: Array<T>?): MutableList<T> = array?.toMutableList() ?: ArrayList()

        @JvmStatic
        fun deleteFile(file: File): Boolean = file.delete()
    }
}
