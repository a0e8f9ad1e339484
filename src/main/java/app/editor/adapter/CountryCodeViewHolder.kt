package app.editor.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiViewBinding

/**
 * One row of the country-code list: first the dial code, second the flag, third the name.
 */
class CountryCodeViewHolder(val adapter: CountryCodeAdapter, val binding: MultiViewBinding) :
    RecyclerView.ViewHolder(binding.root)
