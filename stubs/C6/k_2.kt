// Stand-ins for kotlin.reflect's KTypeProjection (k_2: a = variance, b = type), KType (i),
// KVariance (l_2) and the stdlib's TypeReference (x_2: a = asString) under obfuscated names (not
// the Kotlin stdlib).
package C6

interface i

enum class l_2 { INVARIANT, IN, OUT }

class k_2(@JvmField val a: l_2?, @JvmField val b: i?)

abstract class x_2 : i {
    abstract fun a(convertPrimitiveToWrapper: Boolean): String
}
