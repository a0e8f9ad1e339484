// Stand-in for the settings provider of Firebase Crashlytics; not that library.
package settings

import app.work.task.TaskRecord

/** Hands out the current settings. */
fun interface SettingsProvider {
    fun getSettings(): TaskRecord
}
