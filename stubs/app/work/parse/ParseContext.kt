// Stand-in for the current-time provider of Firebase Crashlytics; not that library.
package app.work.parse

interface ParseContext
