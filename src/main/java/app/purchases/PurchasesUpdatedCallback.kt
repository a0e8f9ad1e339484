/*
 * Turns a purchase-flow result into stored state and screen callbacks through the helper's slots:
 * second holds the MainCallbacks, fifth the owned ids. A non-OK code or a null list fails at once.
 * Otherwise bought purchases are acknowledged if needed and merged in, and the list is saved
 * before any callback fires.
 */
package app.purchases

import app.core.MainCallbacks
import app.factory.ProviderFactory
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The end of a purchase flow of [helper]. Bought products are acknowledged when needed, added to
 * the owned ids (slot fifth) and saved as the pro state; a cancelled or failed flow is reported
 * with its message. [kind] is kept as the helper passes it (8).
 */
class PurchasesUpdatedCallback(val helper: ProviderFactory, val kind: Int) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val callbacks = helper.second as MainCallbacks
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            callbacks.onPurchaseFailed(ProviderFactory.errorMessage(billingResult.responseCode))
            return
        }
        val owned = helper.fifth as ArrayList<String>
        val bought = ArrayList<String>()
        for (purchase in purchases) {
            // Pending and other states are skipped, so a result holding only a pending purchase
            // leaves bought empty.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    helper.handlePurchase(purchase)
                }
                for (id in purchase.products) {
                    // owned gains each id once, while bought lists every id of this call, so
                    // buying an owned id again still reaches onPurchased.
                    if (!owned.contains(id)) {
                        owned.add(id)
                    }
                    bought.add(id)
                }
            }
        }
        helper.saveSubscriptionState(owned, false)
        if (bought.isEmpty()) {
            // Code 8: nothing was bought yet (a pending purchase).
            callbacks.onPurchaseFailed(ProviderFactory.errorMessage(8))
        }
        for (id in bought) {
            callbacks.onPurchased(id)
        }
    }
}
