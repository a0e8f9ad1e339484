// Stand-in for a Room database builder (not Room): open builds a database of the given name.
package app.storage

interface DatabaseBuilder {
    fun open(name: String): Any?
}
