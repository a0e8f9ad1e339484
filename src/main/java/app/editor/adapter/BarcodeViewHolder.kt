package app.editor.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBarcodeHistoryV2Binding

/**
 * A history row of either list: its adapter ([host], which the row's listeners reach) and its views.
 */
class BarcodeViewHolder(val host: BarcodeHistoryAdapter, val binding: ItemBarcodeHistoryV2Binding) :
    RecyclerView.ViewHolder(binding.first)
