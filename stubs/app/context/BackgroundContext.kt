// Stand-in for Firebase's background CoroutineContext qualifier (not Firebase).
package app.context

interface BackgroundContext
