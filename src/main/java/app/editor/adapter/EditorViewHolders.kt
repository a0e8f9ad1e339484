/*
 * Each holder only keeps its row binding and hands that binding's root view to RecyclerView; no
 * listeners are set here, so binding and tap handling fall to the adapter.
 */
package app.editor.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemColorAdapterBinding
import app.databinding.ItemLogoAdapterBinding
import app.databinding.ItemViewsBinding

/*
 * The row holders of EditorOptionsAdapter, one per list kind; colour, dot and eye rows share the
 * colour row's views.
 */

class ColorViewHolder(val binding: ItemColorAdapterBinding) : RecyclerView.ViewHolder(binding.root)

class DotViewHolder(val binding: ItemColorAdapterBinding) : RecyclerView.ViewHolder(binding.root)

class EyeViewHolder(val binding: ItemColorAdapterBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Logo rows use their own layout, unlike the three holders above.
 */
class LogoViewHolder(val binding: ItemLogoAdapterBinding) : RecyclerView.ViewHolder(binding.root)

class TemplateViewHolder(val binding: ItemViewsBinding) : RecyclerView.ViewHolder(binding.rootView)
