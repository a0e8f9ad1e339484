/*
 * Dispatches one purchase-screen click by the kind fixed when the listener is made.
 */
package app.billing

import android.view.View
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

/**
 * The purchase screen's clicks, by [kind]: 0 buys the monthly subscription (its details, then the
 * purchase flow), 1 restores the purchases with the progress shown, 2 closes the screen, and any
 * other value dismisses the message bar.
 */
class ClickHandler(val activity: PurchaseActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // true asks for the purchase flow once the details arrive; nothing happens when
            // billingHelper is null.
            0 -> activity.billingHelper?.queryProductDetails(true)
            // PurchaseProgressTask kind 3 is started with run, directly from this click.
            1 -> PurchaseProgressTask(activity, 3).run()
            2 -> activity.openNextScreen()
            else -> activity.snackbar?.dismiss()
        }
    }
}
