/*
 * Wires one click listener per holder, once, when the holder is created.
 */
package app.editor.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiViewBinding
import app.callback.LanguageSelectListener

/**
 * One language row; a tap hands its position to the listener.
 */
class LanguageViewHolder(
    val adapter: LanguageAdapter,
    val binding: MultiViewBinding,
    val listener: LanguageSelectListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The position is read at tap time, so rebinding needs no new listener; a row being
        // removed reports NO_POSITION, -1.
        binding.root.setOnClickListener { listener.onLanguageSelected(bindingAdapterPosition) }
    }
}
