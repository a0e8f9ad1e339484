// Stand-in for the install id provider of Firebase Crashlytics; not that library.
package app.work.policy

interface TaskPolicy
