// Stand-in for the "no when branch matched" exception of R8-rewritten Kotlin code (not the stdlib).
package H6

class p_2 : RuntimeException()
