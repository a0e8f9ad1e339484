// Stand-ins for an unidentified library's query callback (u_2: a), its query (t_2) and result
// (v_2) (not that library).
package s1

interface v_2

interface t_2 {
    fun a()

    fun b(result: v_2)

    fun d(result: v_2)

    fun e()

    fun f(result: v_2)
}

interface u_2 {
    fun a(query: t_2, result: v_2, canceled: Boolean)
}
