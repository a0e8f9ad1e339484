package tasks

import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity

/**
 * Kind 19, the scanner's hint: every 5 s the next of the scanner's hint texts replaces the shown
 * one, round and round, until the screen removes it from its handler.
 */
class DelayedRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val activity = target as QrCodeScannerActivity
        activity.textIndex = (activity.textIndex + 1) % activity.scanTexts.size
        activity.binding.scanText.text = activity.scanTexts[activity.textIndex]
        activity.handler.postDelayed(this, 5000)
    }
}
