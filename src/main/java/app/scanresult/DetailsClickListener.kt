/*
 * Opens the row's more dialog: a new ScannerHistoryMoreDialog, wrapping the adapter in a
 * HistoryHolder, receives the details and the position as arguments and is shown on the adapter's
 * fragment manager.
 */
package app.scanresult

import android.os.Bundle
import android.view.View
import app.editor.adapter.BarcodeHistoryAdapter
import app.editor.adapter.BarcodeViewHolder
import app.history.HistoryHolder
import app.support.ui.ScannerHistoryMoreDialog
import com.privevel.support.model.barcode.BarcodeDetails

/**
 * The more button of a scanned history row (kind 3): opens ScannerHistoryMoreDialog with the row's
 * details and its position at the time of the click.
 */
class DetailsClickListener(
    val barcodeDetails: BarcodeDetails,
    val holder: BarcodeViewHolder,
    val host: BarcodeHistoryAdapter,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = ScannerHistoryMoreDialog(HistoryHolder(host))
        dialog.arguments = Bundle().apply {
            putParcelable("barcodeDetails", barcodeDetails)
            // Read at click time so that moves since binding count; RecyclerView gives
            // NO_POSITION, -1, for a row that is no longer bound.
            putInt("position", holder.bindingAdapterPosition)
        }
        dialog.show(host.fragmentManager, ScannerHistoryMoreDialog::class.java.simpleName)
    }
}
