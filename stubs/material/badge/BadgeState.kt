// Stand-in for material's BadgeState.State with its fields under their obfuscated names (not
// material; the real fields are private).
package material.badge

import java.util.Locale

class BadgeState {
    class State(@JvmField val kind: Int) {
        @JvmField var a = 0
        @JvmField var b: Int? = null
        @JvmField var c: Int? = null
        @JvmField var d: Int? = null
        @JvmField var e: Int? = null
        @JvmField var f: Int? = null
        @JvmField var g: Int? = null
        @JvmField var h: Int? = null
        @JvmField var i = 0
        @JvmField var j: String? = null
        @JvmField var k = 0
        @JvmField var l = 0
        @JvmField var m = 0
        @JvmField var n: Locale? = null
        @JvmField var o: String? = null
        @JvmField var p: String? = null
        @JvmField var q = 0
        @JvmField var s: Int? = null
        @JvmField var t: Boolean? = null
        @JvmField var u: Int? = null
        @JvmField var v: Int? = null
        @JvmField var w: Int? = null
        @JvmField var x: Int? = null
        @JvmField var y: Int? = null
        @JvmField var z: Int? = null
        @JvmField var A: Int? = null
        @JvmField var B: Int? = null
        @JvmField var C: Int? = null
        @JvmField var D: Boolean? = null
    }
}
