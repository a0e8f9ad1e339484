/*
 * Handles clicks on a ScannerHistoryMoreDialog's options and picks its behaviour from the action
 * number it was built with. Action 0 only closes the sheet, 1 opens ScanResultActivity with the
 * dialog's barcode details, 2 shares the raw value, and any other number asks for confirmation
 * before deleting a history entry. Every branch ends by dismissing the sheet with
 * dismissAllowingStateLoss.
 */
package app.support.ui

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.editor.adapter.BarcodeHistoryAdapter
import app.history.ui.DeleteHistoryClickListener
import app.history.ui.HistoryFragment
import app.history.HistoryClickListener
import app.qrcode.handlers.DialogButtonListener
import app.resources.ResourceIds
import app.res.Styles
import app.scanresult.ScanResultCards
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import qrcodescanner.qrcodegenerator.qrcodereader.activity.ScanResultActivity

public class OptionClickListener(
  val fragment: ScannerHistoryMoreDialog,
  val action: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (action) {
      0 -> {
        fragment.dismissAllowingStateLoss()
        return
      }

      1 -> {
        val moreDialog = fragment
        val intent: Intent = Intent(
          moreDialog.requireActivity(),
          ScanResultActivity::class.java
        )
        // The details go in under the "qrcode_details" key, and the activity starts even when they
        // are null.
        intent.putExtra("qrcode_details", moreDialog.barcodeDetails)
        moreDialog.startActivity(intent)
        moreDialog.dismissAllowingStateLoss()
        return
      }

      2 -> {
        val barcodeDetails = fragment.barcodeDetails
        // Sharing is skipped when either the details or their raw value is null, but the sheet is
        // closed in every case.
        if (barcodeDetails != null) {
          val rawValue = barcodeDetails.rawValue
          if (rawValue != null) {
            ScanResultCards.shareText(fragment.requireActivity(), rawValue)
          }
        }
        fragment.dismissAllowingStateLoss()
        return
      }

      else -> {
        val moreDialog = fragment
        // Throws ClassCastException unless callback.owner is a BarcodeHistoryAdapter whose listener
        // is a HistoryClickListener.
        val listener = (moreDialog.callback.owner as BarcodeHistoryAdapter).listener as HistoryClickListener
        listener.javaClass
        // From here on the local fragment shadows the property and refers to the HistoryFragment,
        // whose activity and strings are used to build the alert.
        val fragment = listener.fragment as HistoryFragment
        // Details and position are read before the sheet is dismissed and passed to
        // DeleteHistoryClickListener, which runs only if the user presses the delete button.
        val barcodeDetails = moreDialog.barcodeDetails
        val position = moreDialog.position
        MaterialAlertDialogBuilder(fragment.requireActivity(), Styles.ThemeOverlay_App_MaterialAlertDialog)
          .setTitle(ContextCompat.getString(fragment.requireContext(), ResourceIds.dialog_title_delete))
          .setMessage(
            ContextCompat.getString(
              fragment.requireContext(),
              ResourceIds.dialog_title_delete_desc
            )
          )
          .setNegativeButton(
            fragment.getString(ResourceIds.cancel),
            DialogButtonListener(2)
          )
          .setPositiveButton(
            fragment.getString(ResourceIds.btn_txt_delete),
            DeleteHistoryClickListener(barcodeDetails, fragment, position, 1)
          )
          .show()
        // The confirmation is built on the history fragment's activity rather than on this sheet,
        // and it is shown before the sheet is dismissed.
        moreDialog.dismissAllowingStateLoss()
      }
    }
  }
}
