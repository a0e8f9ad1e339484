// Stand-in for javax.inject's Provider as Dagger-generated Firebase code uses it (not javax.inject).
package app.provider

interface Provider {
    fun get(): Any?
}
