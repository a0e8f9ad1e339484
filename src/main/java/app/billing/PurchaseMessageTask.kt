/*
 * Runnable that passes one message string to the purchase activity's snackbar and may also hide
 * its progress card. It reads views through the binding, so it has to run on the UI thread as
 * Android requires, for example through runOnUiThread.
 */
package app.billing

import android.view.View
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

/**
 * Shows [arg] on [activity]; every case other than 0 also hides the progress view.
 */
class PurchaseMessageTask (val activity: PurchaseActivity, val arg: String, val caseIndex: Int) : Runnable {
  override fun run() {
    var _activity = activity
    var _this_: View
    when (caseIndex) {
      0 -> {
        val _request_none = PurchaseActivity.REQUEST_NONE
        _activity.showSnackbar(this.arg)
        return
      }
      1 -> {
        val _request_none = PurchaseActivity.REQUEST_NONE
        _activity.showSnackbar(this.arg)
        _this_ = _activity.binding.progressBarView
        // Case 1 and the code after the when do the same thing; GONE also drops the card from
        // layout, unlike INVISIBLE.
        _this_.visibility = View.GONE
        return
      }
    }

    val _request_none = PurchaseActivity.REQUEST_NONE
    _activity.showSnackbar(this.arg)
    _this_ = _activity.binding.progressBarView
    _this_.setVisibility(View.GONE)
  }
}
