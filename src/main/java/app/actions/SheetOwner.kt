package app.actions

/**
 * Holds the screen that a sheet reports to. Kind 6: the generated-history adapter behind
 * BarcodeOptionsDialog.
 */
class SheetOwner(@JvmField val screen: Any, @JvmField val kind: Int)
