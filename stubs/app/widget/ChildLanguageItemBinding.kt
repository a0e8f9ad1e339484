// Stand-in for Material's package-private SnackbarManager under the name the swipe code uses (not
// material, and not the view binding app.databinding.ChildLanguageItemBinding): it keeps the bars
// being dragged in a set; removeItem adds one, addItem takes it out.
package app.widget

class ChildLanguageItemBinding private constructor() {
    /**
     * Nothing reads this set, so no timeout is paused or restored, whereas Material's
     * SnackbarManager cancels and reschedules the bar's timeout.
     */
    private val paused = HashSet<Any>()

    fun removeItem(item: Any) {
        paused.add(item)
    }

    fun addItem(item: Any) {
        paused.remove(item)
    }

    companion object {
        private val instance = ChildLanguageItemBinding()

        @JvmStatic
        fun getInstance(): ChildLanguageItemBinding = instance
    }
}
