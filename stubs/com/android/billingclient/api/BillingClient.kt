/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient.api); it is NOT that
 * library. Written from this app's calls only. Its store sells one product, the monthly
 * subscription "sku_sub_monthly", and answers as for a user who has not paid:
 * - startConnection: the client connects (onBillingSetupFinished with OK);
 * - queryProductDetailsAsync: "sku_sub_monthly" (type "subs") has details with a formatted
 *   price and an offer token; unknown products are not found;
 * - launchBillingFlow: the flow starts (OK) and ends as cancelled by the user (USER_CANCELED
 *   through the PurchasesUpdatedListener); no purchase is ever made;
 * - queryPurchasesAsync: finds no purchase;
 * - acknowledgePurchase: acknowledges a purchase of the store by its token; an unknown token is
 *   ITEM_NOT_OWNED.
 * Results arrive later on the main thread, as the library's do.
 *
 * FOR TESTS ONLY: BillingClient.addTestPurchase(productId, productType) puts an owned,
 * acknowledged purchase into the store (queryPurchasesAsync then finds it), and
 * BillingClient.clearTestPurchases() empties the store again. No app code calls them.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject

private fun postToMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** The answer to a billing call: a BillingClient.BillingResponseCode and a debug message. */
class BillingResult(val responseCode: Int, val debugMessage: String)

class BillingClient private constructor(private val purchasesListener: PurchasesUpdatedListener?) {

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        /** Pending purchases never occur here; kept for the call. */
        fun enablePendingPurchases(): Builder = this

        fun build() = BillingClient(listener)
    }

    @Volatile
    private var connected = false

    val isReady: Boolean
        get() = connected

    /**
     * This always reports OK and never calls onBillingServiceDisconnected, whereas the real client
     * can fail setup (for example with BILLING_UNAVAILABLE) or lose its service connection later.
     */
    fun startConnection(listener: BillingClientStateListener) {
        postToMain {
            connected = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
        }
    }

    /**
     * Only the flag is cleared, so results already posted still arrive; the real call unbinds from
     * the Google Play billing service.
     */
    fun endConnection() {
        connected = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!connected) {
            postToMain { listener.onProductDetailsResponse(disconnected(), mutableListOf()) }
            return
        }
        val found = params.productList.mapNotNull { product ->
            catalogue.firstOrNull { it.productId == product.productId && it.productType == product.productType }
        }
        postToMain { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), found.toMutableList()) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!connected) {
            postToMain { listener.onQueryPurchasesResponse(disconnected(), mutableListOf()) }
            return
        }
        val owned = synchronized(testPurchases) {
            testPurchases.filter { it.first == params.productType }.map { it.second }
        }
        postToMain { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), owned.toMutableList()) }
    }

    /** The flow opens and the user leaves it: the purchases listener hears USER_CANCELED. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) {
            return disconnected()
        }
        // The activity and params go unused, so no purchase screen appears, whereas the real
        // library shows Google Play's purchase UI over the activity.
        postToMain {
            purchasesListener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null)
        }
        return BillingResult(BillingResponseCode.OK, "")
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        if (!connected) {
            postToMain { listener.onAcknowledgePurchaseResponse(disconnected()) }
            return
        }
        val purchase = synchronized(testPurchases) {
            testPurchases.map { it.second }.firstOrNull { it.purchaseToken == params.purchaseToken }
        }
        // Only the local JSON flag changes, whereas the real library sends the acknowledgement to
        // Google Play.
        purchase?.acknowledge()
        val code = if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        postToMain { listener.onAcknowledgePurchaseResponse(BillingResult(code, "")) }
    }

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.")

    companion object {
        /** The store's products: the monthly subscription with one offer. */
        private val catalogue = listOf(
            ProductDetails(
                "sku_sub_monthly", ProductType.SUBS, null,
                listOf(
                    ProductDetails.SubscriptionOfferDetails(
                        "sku_sub_monthly:monthly",
                        ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("\$1.99")))
                    )
                )
            )
        )

        /** (product type, purchase) pairs, put in by tests only. */
        private val testPurchases = mutableListOf<Pair<String, Purchase>>()

        // The context is ignored, whereas the real library binds to the Google Play billing
        // service through it.
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** FOR TESTS ONLY: the user owns [productId] from now on (an acknowledged purchase). */
        @JvmStatic
        @JvmOverloads
        fun addTestPurchase(productId: String, productType: String = ProductType.SUBS) {
            val json = JSONObject()
                .put("productIds", JSONArray().put(productId))
                .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                .put("acknowledged", true)
            synchronized(testPurchases) {
                json.put("purchaseToken", "test-purchase-${testPurchases.size}")
                testPurchases.add(productType to Purchase(json.toString(), ""))
            }
        }

        /** FOR TESTS ONLY: removes every purchase that addTestPurchase put in. */
        @JvmStatic
        fun clearTestPurchases() {
            synchronized(testPurchases) { testPurchases.clear() }
        }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

class ProductDetails(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String)

    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String)
}

/** A purchase read from its JSON: the products it buys, its state and whether it is acknowledged. */
class Purchase(originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val products: List<String>
        get() {
            val ids = json.optJSONArray("productIds") ?: return emptyList()
            return List(ids.length()) { ids.getString(it) }
        }

    val purchaseState: Int
        get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)

    val isAcknowledged: Boolean
        get() = json.optBoolean("acknowledged", true)

    val purchaseToken: String
        get() = json.optString("purchaseToken")

    internal fun acknowledge() {
        json.put("acknowledged", true)
    }

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null

            fun setProductId(productId: String): Builder {
                this.productId = productId
                return this
            }

            fun setProductType(productType: String): Builder {
                this.productType = productType
                return this
            }

            fun build(): Product {
                val id = requireNotNull(productId) { "Product id must be provided." }
                val type = requireNotNull(productType) { "Product type must be provided." }
                return Product(id, type)
            }
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>): Builder {
            this.productList = productList.toList()
            return this
        }

        fun build(): QueryProductDetailsParams {
            require(productList.isNotEmpty()) { "Product list must be set to a non empty list." }
            return QueryProductDetailsParams(productList)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null

        fun setPurchaseToken(purchaseToken: String): Builder {
            this.purchaseToken = purchaseToken
            return this
        }

        fun build() = AcknowledgePurchaseParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType: String? = null

        fun setProductType(productType: String): Builder {
            this.productType = productType
            return this
        }

        fun build() = QueryPurchasesParams(requireNotNull(productType) { "Product type must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails): Builder {
                this.productDetails = productDetails
                return this
            }

            fun setOfferToken(offerToken: String): Builder {
                this.offerToken = offerToken
                return this
            }

            fun build() = ProductDetailsParams(
                requireNotNull(productDetails) { "ProductDetails is required for constructing ProductDetailsParams." },
                offerToken
            )
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder {
            productDetailsParamsList = list.toList()
            return this
        }

        fun build(): BillingFlowParams {
            require(productDetailsParamsList.isNotEmpty()) { "Details of the products must be provided." }
            return BillingFlowParams(productDetailsParamsList)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/**
 * The library's activity that hosts a flow and hands its result to [f] (a receiver of the
 * library's own). Named only in a library-internal branch of app/state/MultiListener.
 */
open class ProxyBillingActivityV2 : Activity() {
    @JvmField
    var f: android.os.ResultReceiver? = null
}
