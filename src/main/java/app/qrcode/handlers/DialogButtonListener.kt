/*
 * Dismisses the dialog on any button press, ignoring both the pressed button and kind.
 */
package app.qrcode.handlers

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog: the Cancel of the history delete confirmations
 * (kind 1 for generated codes, 2 for scans).
 */
class DialogButtonListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
