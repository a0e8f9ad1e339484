/*
 * Turns the Play Billing setup result into MainCallbacks calls on the screen held in the helper's
 * second slot.
 */
package app.connection

import app.core.MainCallbacks
import app.factory.ProviderFactory
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Hears the billing connection of [helper]. Once connected, the screen is told to go on, and to
 * restore the purchases only when [restore] is set; a failed or lost connection is an error.
 */
class ConnectionListener(val helper: ProviderFactory, val restore: Boolean) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // helper.second must be a MainCallbacks; any other object throws ClassCastException here.
        val callbacks = helper.second as MainCallbacks
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            callbacks.onSetupFinished(restore)
        } else {
            // Every code other than OK becomes the text that errorMessage gives for that code.
            callbacks.onError(ProviderFactory.errorMessage(billingResult.responseCode))
        }
    }

    /**
     * A dropped connection is reported like a failed setup; no reconnect is tried here.
     */
    override fun onBillingServiceDisconnected() {
        (helper.second as MainCallbacks).onError(ProviderFactory.errorMessage(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED))
    }
}
