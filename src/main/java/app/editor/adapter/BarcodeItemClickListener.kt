/*
 * Opens the barcode options dialog when a history row is tapped. The dialog receives the item's
 * id, its details and the row's adapter position in a Bundle set as its arguments.
 */
package app.editor.adapter

import android.os.Bundle
import android.view.View
import app.actions.SheetOwner
import app.barcode.BarcodeItem
import app.support.ui.BarcodeOptionsDialog
import app.support.ui.CountryCodeDialog
import com.privevel.support.model.barcode.BarcodeDetails

/**
 * Barcode item click listener.
 *
 * Shows barcode options dialog for the clicked item.
 */
class BarcodeItemClickListener(
    val barcodeItem: BarcodeItem,
    val barcodeDetails: BarcodeDetails,
    val holder: BarcodeViewHolder,
	val host: BarcodeHistoryAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val barcodeId = barcodeItem.id
        // The position is read at click time, so moves since binding are reflected. RecyclerView
        // gives -1 (NO_POSITION) if the row has left the adapter.
        val position = holder.bindingAdapterPosition

        val dialog = BarcodeOptionsDialog(SheetOwner(host, 6))
        val args = Bundle().apply {
            putInt("barcodeId", barcodeId)
            putParcelable("barcodeDetails", barcodeDetails)
            putInt("position", position)
        }
        dialog.arguments = args
        dialog.show(host.fragmentManager, CountryCodeDialog::class.java.simpleName)
    }

}
