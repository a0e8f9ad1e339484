/*
 * Runnable holding one purchase-screen action chosen by caseIndex: restoring purchases through the
 * activity's billing helper, showing a not-found message, or hiding or showing the progress card.
 * Case 3 chains two of these by queuing another instance of this class before it starts the
 * restore.
 */
package app.billing

import android.view.View
import androidx.core.content.ContextCompat
import app.factory.ProviderFactory
import app.resources.ResourceIds
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

/**
 * Runs one purchase screen step selected by [caseIndex]; any index not listed shows the progress view.
 */
class PurchaseProgressTask (val activity: PurchaseActivity, val caseIndex: Int) : Runnable {
  override fun run() {
    var _activity = activity
    var _this_: View
    var helper: ProviderFactory?
    when (caseIndex) {
      0 -> {
        helper = _activity.billingHelper
        // A null billingHelper makes this case do nothing, with no message shown.
        if (helper != null) {
          helper.restorePurchases()
        }
        return
      }
      1 -> {
        var text = ContextCompat.getString(_activity.applicationContext, ResourceIds.txt_purchase_no_activity_purchase_found)
        _activity.showSnackbar(text)
        return
      }
      2 -> {
        val _request_none = PurchaseActivity.REQUEST_NONE
        _this_ = _activity.binding.progressBarView
        _this_.visibility = View.GONE
        return
      }
      3 -> {
        // Index 4 is not listed, so the queued task shows the progress card; runOnUiThread runs it
        // at once when already on the UI thread, before the restore starts.
        _activity.runOnUiThread(PurchaseProgressTask (_activity, 4))
        helper = _activity.billingHelper
        if (helper != null) {
          helper.restorePurchases()
        }
        return
      }
    }

    val _request_none = PurchaseActivity.REQUEST_NONE
    _this_ = _activity.binding.progressBarView
    _this_.setVisibility(View.VISIBLE)
  }
}
