// Stand-in for kotlinx.serialization's SerialKind.CONTEXTUAL (not kotlinx.serialization).
package T6

object j {
    @JvmField val b: Any = Any()
}
