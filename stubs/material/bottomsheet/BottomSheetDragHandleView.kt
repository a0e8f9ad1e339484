// Stand-in for material's BottomSheetDragHandleView with its private members under their
// obfuscated names (not material): a = expand or collapse the sheet if possible, j_3 = a class
// constant.
package material.bottomsheet

abstract class BottomSheetDragHandleView {
    abstract fun a(): Boolean

    companion object {
        @JvmField val j_3 = 0
    }
}
