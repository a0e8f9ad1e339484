// Stand-in for an unidentified library's boolean callback (not that library).
package app.dispatch

interface b_2 {
    fun b(): Boolean
}
