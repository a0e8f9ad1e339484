/*
 * A callback the language list calls with the index of the tapped row.
 */
package app.callback

/**
 * Told which row of the language list was tapped.
 */
interface LanguageSelectListener {
    fun onLanguageSelected(position: Int)
}
