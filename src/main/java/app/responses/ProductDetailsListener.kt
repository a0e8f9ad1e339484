/*
 * Fills the helper's product cache from a details query, then reports either the monthly
 * subscription or an error through the MainCallbacks in slot second.
 */
package app.responses

import app.core.MainCallbacks
import app.factory.ProviderFactory
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * Keeps the queried details in the helper's cache (slot fourth, by product id) and hands the
 * monthly subscription on with [notify]. No details is reported as an error.
 */
class ProductDetailsListener(val helper: ProviderFactory, val notify: Boolean) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val callbacks = helper.second as MainCallbacks
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            callbacks.onError(ProviderFactory.errorMessage(billingResult.responseCode))
            return
        }
        // The cache is never cleared here and the same id overwrites its entry, so entries from
        // earlier queries stay.
        val cache = helper.fourth as HashMap<Any?, Any?>
        for (details in productDetailsList) {
            cache[details.productId] = details
        }
        // The lookup reads the whole cache, so an OK response without the monthly product still
        // succeeds if an earlier query cached it.
        val details = cache["sku_sub_monthly"] as ProductDetails?
        if (details != null) {
            callbacks.onProductDetails(details, notify)
        } else {
            // Code 4: the item is unavailable.
            callbacks.onError(ProviderFactory.errorMessage(4))
        }
    }
}
