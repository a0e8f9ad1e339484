package app.selection

/**
 * The listener of the editor's eye list: ItemClickHandler reads the eyes panel from target.
 */
class EyeSelectListener(@JvmField val target: Any)
