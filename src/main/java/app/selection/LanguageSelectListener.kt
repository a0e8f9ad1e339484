package app.selection

/**
 * The listener of the editor's eye list (the name is a leftover): ItemClickHandler reads the eyes
 * panel from target.
 */
class LanguageSelectListener(@JvmField val target: Any)
