// Stand-in for FirebaseApp as Firebase Sessions receives it (not Firebase).
package app.base

abstract class AppInstance
