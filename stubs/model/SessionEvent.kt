// Stand-in for a session event of a Firebase Crashlytics report; not that library.
package model

/** One event of a session. */
class SessionEvent(@JvmField val timestamp: Long, @JvmField val type: String)
