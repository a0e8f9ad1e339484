/*
 * A single shared DiffUtil callback: a cell is matched by its type, then redrawn only when its
 * icon or name changed.
 */
package app.editor.adapter

import androidx.recyclerview.widget.DiffUtil
import com.privevel.support.model.QrCodeData

/** List diffing for the Home grids: a QR type is the same item when its type is the same. */
object QrCodeDiffHolder {
    val callback = object : DiffUtil.ItemCallback<QrCodeData>() {
        override fun areItemsTheSame(oldItem: QrCodeData, newItem: QrCodeData) = oldItem.type == newItem.type

        // Type is not compared here, since areItemsTheSame has already matched it.
        override fun areContentsTheSame(oldItem: QrCodeData, newItem: QrCodeData) =
            oldItem.icon == newItem.icon && oldItem.name == newItem.name
    }
}
