// Stand-in for the feature flags of the Firebase Crashlytics settings; not that library.
package app.work.status

class StatusInfo
