// Stand-in for the Kotlin standard library's internal AbstractPlatformRandom; not that library.
package app.randombase

/** A Kotlin Random that draws from the java.util.Random a subclass supplies. */
abstract class AbstractRandom : kotlin.random.Random() {
    abstract val random: java.util.Random

    override fun nextBits(bitCount: Int): Int = random.nextInt() ushr (32 - bitCount) and (-bitCount shr 31)
}
