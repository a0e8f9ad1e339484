/*
 * Runs one of three actions on the scan result screen, fixed by the action value given at
 * construction: 0 closes the screen, 1 copies the shown result text to the clipboard, and any
 * other value shares that text.
 */
package app.qrcode.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.scanresult.ScanResultCards
import qrcodescanner.qrcodegenerator.qrcodereader.activity.ScanResultActivity

/**
 * Handle scan result click listener events.
 */
internal class ScanResultClickListener(
    private val activity: ScanResultActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // copy to clipboard
                val result = activity.binding.resultText.text.toString()
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "copied" is only the clip's label; the clipboard content itself is the result
                // text.
                val clip = ClipData.newPlainText("copied", result)
                clipboard.setPrimaryClip(clip)
                // show a toast here.
                Toast.makeText(
                    activity.applicationContext,
                    "Copied to clipboard",
                    Toast.LENGTH_SHORT,
                )
                    .show()
            }
            else -> {
                // Shares the same displayed text through ScanResultCards.shareText.
                ScanResultCards.shareText(
                    activity,
                    activity.binding.resultText.text.toString(),
                )
            }
        }
    }
}
