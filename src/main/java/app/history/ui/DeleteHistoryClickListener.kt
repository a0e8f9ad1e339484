/*
 * Handles the confirm button of a delete dialog for one history entry. Type 0 removes a generated
 * entry, deleting its thumbnail and original image files first, and any other type removes a
 * scanned entry. Both branches call the matching delete on the fragment's view model in
 * viewModelScope, drop the row at position from the matching adapter at once, and schedule a full
 * refresh. The dialog is dismissed even when there is no entry.
 */
package app.history.ui

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import com.privevel.support.model.barcode.BarcodeDetails

import kotlinx.coroutines.launch

import java.io.File

class DeleteHistoryClickListener(
    private val qrHistoryData: BarcodeDetails?,
    private val fragment: HistoryFragment,
    private val position: Int,
    private val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        when (this.type) {
            0 -> {
                qrHistoryData?.let { barcode ->
                    val thumbFile = File(barcode.qrThumbPath.toString())
                    if (thumbFile.exists()) {
                        thumbFile.delete()
                    }
                    val originalFile = File(barcode.qrOriginalPath.toString())
                    if (originalFile.exists()) {
                        originalFile.delete()
                    }
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.deleteGeneratedHistory(barcode)
                    }
                    fragment.tabAdapter?.let { adapter ->
                        val currentList = adapter.currentList.toMutableList()
                        currentList.removeAt(position)
                        adapter.submitList(currentList)
                    }
                    fragment.postRefresh()
                }
                dialog.dismiss()
            }

            else -> {
                this.qrHistoryData?.let {
                    val scanViewModel = this.fragment.viewModel
                    scanViewModel.viewModelScope.launch { scanViewModel.deleteScannedHistory(it) }
                    fragment.historyAdapter?.let { adapter ->
                        val currentList = adapter.currentList.toMutableList()
                        currentList.removeAt(position)
                        adapter.submitList(currentList)
                    }
                    fragment.postRefresh()
                }
                dialog.dismiss()
            }
        }
    }
}
