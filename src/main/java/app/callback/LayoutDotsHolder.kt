package app.callback

/**
 * The listener of the editor's dot list: ItemClickHandler reads the dots panel from target.
 */
class LayoutDotsHolder(@JvmField val target: Any)
