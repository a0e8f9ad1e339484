// Stand-in for Firebase transport's Transformer (not Firebase).
package transport

interface PayloadTransformer {
    fun apply(o: Any?): Any?
}
