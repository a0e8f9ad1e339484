package app.editor.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core.TripleViewBinding

/** A Home grid cell: the card with its icon and name, and the adapter whose listener a tap calls. */
class QrCodeViewHolder(val adapter: QrCodeAdapter, val binding: TripleViewBinding) :
    RecyclerView.ViewHolder(binding.root)
