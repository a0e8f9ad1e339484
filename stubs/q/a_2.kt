// Stand-in for Firebase's ComponentFactory under its obfuscated name (not Firebase): m = create.
package q

interface a_2 {
    fun m(container: v.P_2): Any?
}
