// Stand-in for a Firebase function interface (not Firebase).
package functions

interface Mapper {
    fun apply(o: Any?): Any?
}
