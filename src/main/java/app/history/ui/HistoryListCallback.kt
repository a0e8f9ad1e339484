package app.history.ui

/**
 * Kind 0 feeds the generated-list adapter and any other kind the scanned one. An empty list is
 * submitted too, so deleting the last entry empties the list.
 */
class HistoryListCallback(
    private val fragment: HistoryFragment,
    private val kind: Int,
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        when (this.kind) {
            0 -> {
                fragment.tabAdapter?.submitList(list)
                fragment.postRefresh()
            }

            else -> {
                fragment.historyAdapter?.submitList(list)
                fragment.postRefresh()
            }
        }
    }
}
