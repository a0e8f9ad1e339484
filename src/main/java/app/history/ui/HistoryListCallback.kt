package app.history.ui

/**
 * Kind 0 feeds the generated-list adapter and any other kind the scanned one. An empty list leaves
 * that adapter's current list unchanged.
 */
class HistoryListCallback(
    private val fragment: HistoryFragment,
    private val kind: Int,
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        when (this.kind) {
            0 -> {
                if (list.isNotEmpty()) {
                    fragment.tabAdapter?.submitList(list)
                }
                fragment.postRefresh()
            }

            else -> {
                if (list.isNotEmpty()) {
                    fragment.historyAdapter?.submitList(list)
                }
                fragment.postRefresh()
            }
        }
    }
}
