// Stand-in for the session limits of the Firebase Crashlytics settings (not WorkManager); not that
// library. TaskRecord.workInfo holds it.
package androidx.work

class n_2(@JvmField val maxEventFiles: Int)
