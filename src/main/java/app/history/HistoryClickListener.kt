package app.history

import app.history.ui.HistoryFragment

/**
 * The scanned list's listener: the fragment that a row tap (ClickDispatcher 12) and the delete in
 * its options sheet (OptionClickListener 3) work with.
 */
class HistoryClickListener(val fragment: HistoryFragment)
