/*
 * Routes Play Billing callbacks to one of two screens. When kind is 0 the owner is cast to
 * PurchaseActivity, and each event updates its price text, primary button or messages. For any
 * other kind the owner is cast to AppLicenceActivity, and most events end in showBillingFallback.
 * On the purchase screen, setup triggers a product details query. Successful product details are
 * turned into BillingFlowParams and launched through the helper's BillingClient. Unsuccessful
 * details only render the monthly price label. View work is posted with runOnUiThread or a
 * main-looper Handler.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.billingclient.api.BillingFlowParams

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzbg

import app.core.MainCallbacks
import app.core.Strings


import app.factory.ProviderFactory


import app.resources.ResourceIds

import java.util.ArrayList

import qrcodescanner.qrcodegenerator.qrcodereader.app.AppLicenceActivity
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

/** Billing callbacks: [kind] 0 drives a [PurchaseActivity], any other value an [AppLicenceActivity]. */
class BillingListener(val owner: AppCompatActivity, val kind: Int) : MainCallbacks(0) {

    /**
     * The purchase screen shows the message through PurchaseMessageTask with the value 2, and the
     * licence screen shows its fallback instead. The casts here and in every callback require kind
     * to match the owner's real class; a mismatch throws ClassCastException.
     */
    override fun onLaunchFailed(message: String) {
        when (kind) {
            0 -> {
                val purchaseActivity = owner as PurchaseActivity
                purchaseActivity.runOnUiThread(PurchaseMessageTask(purchaseActivity, message, 2))
            }
            else -> {
                val licenceActivity = owner as AppLicenceActivity
                licenceActivity.showBillingFallback()
            }
        }
    }

    /**
     * On the purchase screen the product query runs whether or not setup succeeded, as long as
     * billingHelper is non-null. Only a successful setup schedules PurchaseProgressTask with 3. On
     * the licence screen, a successful setup with a helper restores purchases, and that result
     * arrives in onPurchasesRestored. Failure or a missing helper shows the fallback.
     */
    override fun onSetupFinished(success: Boolean) {
        when (kind) {
            0 -> {
                val purchaseActivity = owner as PurchaseActivity

                val helper = purchaseActivity.billingHelper
                // With a null helper the query is skipped and nothing reports it.
                helper?.queryProductDetails(false)
                if (success) {
                    // A new main-looper Handler runs the task on the UI thread 1000 ms, that is
                    // one second, after setup reports success.
                    Handler(Looper.getMainLooper()).postDelayed(
                        PurchaseProgressTask(purchaseActivity, 3),
                        1000L
                    )
                }
            }
            else -> {
                val licenceActivity = owner as AppLicenceActivity
                if (success) {
                    val helper = licenceActivity.billingHelper
                    if (helper != null) {
                        helper.restorePurchases()
                    } else {
                        licenceActivity.showBillingFallback()
                    }
                } else {
                    licenceActivity.showBillingFallback()
                }
            }
        }
    }

    /**
     * Same routing as onLaunchFailed, but PurchaseMessageTask gets the value 1 instead of 2.
     */
    override fun onPurchaseFailed(message: String) {
        when (kind) {
            0 -> {
                val purchaseActivity = owner as PurchaseActivity
                purchaseActivity.runOnUiThread(PurchaseMessageTask(purchaseActivity, message, 1))
            }
            else -> {
                val licenceActivity = owner as AppLicenceActivity
                licenceActivity.showBillingFallback()
            }
        }
    }

    /**
     * Only the purchase screen reacts. For any other kind the when has no branch, so the call is
     * ignored. The success message is posted to the UI thread, while the price text and button
     * visibility change on the calling thread.
     */
    override fun onPurchased(skuDetails: String) {
        when (kind) {
            0 -> {
                val purchaseActivity = owner as PurchaseActivity
                // Only the monthly subscription SKU switches the price text to the subscribed
                // label; other SKUs leave it as it is.
                if (skuDetails == "sku_sub_monthly") {
                    purchaseActivity.binding.priceText.setText(purchaseActivity.getString(ResourceIds.txt_purchase_subscribed))
                }
                // String.format fills the placeholder of the localized purchase template with the
                // app_name string.
                val successMessage = String.format(ContextCompat.getString(purchaseActivity.applicationContext, ResourceIds.txt_purchase_pro_purchase), purchaseActivity.getString(ResourceIds.app_name))
                purchaseActivity.runOnUiThread(PurchaseMessageTask(purchaseActivity, successMessage, 0))
                purchaseActivity.binding.primaryButton.setVisibility(View.GONE)
            }
        }
    }

    /**
     * productId holds productDetails.productType, which picks the path. With isSuccess true,
     * "inapp" builds one ProductDetailsParams and "subs" builds one per subscription offer, and
     * both launch a purchase flow. With isSuccess false, only a subscription's price is read to
     * fill the label.
     */
    override fun onProductDetails(productDetails: ProductDetails, isSuccess: Boolean) {
        when (kind) {

            0 -> {
                val purchaseActivity = owner as PurchaseActivity
                val productId = productDetails.productType
                val subscriptionOfferDetails = productDetails.subscriptionOfferDetails

                if (isSuccess) {
                    // billingHelper is read by position. first must be the activity that launches
                    // the flow, second the callbacks that receive launch failures, and third the
                    // BillingClient, which may be null. A null helper skips the whole launch
                    // silently.
                    val quad = purchaseActivity.billingHelper

                    if (quad != null) {

                        val c1 = quad.third as BillingClient?
                        val baseActivity = quad.first as AppCompatActivity
                        val updateListener = quad.second as MainCallbacks

                        if (productId == "inapp") {
                            // A null client yields null, which is reported below as
                            // errorMessage(3). A non-null BillingResult is not inspected further
                            // here.
                            val billingFlowParams: BillingResult? = if (c1 != null) {
                                val h = BillingFlowParams.newBuilder()
                                val j = BillingFlowParams.ProductDetailsParams.newBuilder()
                                j.setProductDetails(productDetails)
                                zzbg.zzc(productDetails,
                                    "ProductDetails is required for constructing ProductDetailsParams.")
                                val paramsList = listOf(j.build())
                                h.setProductDetailsParamsList(ArrayList(paramsList))
                                c1.launchBillingFlow(baseActivity, h.build())
                            } else {
                                null
                            }

                            if (billingFlowParams == null) {
                                updateListener.onLaunchFailed(ProviderFactory.errorMessage(3))
                            }
                        } else if (productId == "subs") {
                            val jstSubscriptionOfferDetails = subscriptionOfferDetails

                            val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()
                            if (jstSubscriptionOfferDetails != null) {
                                // Every non-null offer becomes its own ProductDetailsParams
                                // carrying that offer's token, so a product with two offers adds
                                // two entries to one flow. An offer with an empty token throws
                                // IllegalArgumentException out of this callback instead of
                                // reaching onLaunchFailed.
                                for (offerDetail in jstSubscriptionOfferDetails) {
                                    val subscriptionOfferDetail = offerDetail as SubscriptionOfferDetails?
                                    if (subscriptionOfferDetail != null) {
                                        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                        productDetailsParamsBuilder.setProductDetails(productDetails)
                                        val offerToken = subscriptionOfferDetail.offerToken
                                        if (TextUtils.isEmpty(offerToken)) {
                                            throw IllegalArgumentException("offerToken can not be empty")
                                        }
                                        productDetailsParamsBuilder.setOfferToken(offerToken)
                                        zzbg.zzc(productDetails,
                                            "ProductDetails is required for constructing ProductDetailsParams.")
                                        productDetailsParamsList.add(productDetailsParamsBuilder.build())
                                    }
                                }
                                // An empty list means every offer was null. That is reported as
                                // errorMessage(4), as is a null offer list below.
                                if (!productDetailsParamsList.isEmpty()) {
                                    if( productDetails.oneTimePurchaseOfferDetails != null ){
                                        productDetails.oneTimePurchaseOfferDetails
                                        val price_a = productDetails.oneTimePurchaseOfferDetails!!.formattedPrice;
                                    }

                                    // The first offer is checked again on its own. If it is null
                                    // its token becomes empty and the check throws, even when
                                    // later offers did produce params.
                                    val firstOffer = jstSubscriptionOfferDetails[0] as SubscriptionOfferDetails?
                                    val offerToken: String = firstOffer?.offerToken ?: ""
                                    if (TextUtils.isEmpty(offerToken)) {
                                        throw IllegalArgumentException("offerToken can not be empty")
                                    }

                                    zzbg.zzc( productDetails,
                                        "ProductDetails is required for constructing ProductDetailsParams.");

                                    // All collected offer params go into a single
                                    // BillingFlowParams, and a null client is reported as
                                    // errorMessage(3).
                                    val billingFlowParams =
                                        if (c1 != null) {
                                            val h = BillingFlowParams.newBuilder()
                                            h.setProductDetailsParamsList(ArrayList(productDetailsParamsList))
                                            c1.launchBillingFlow(baseActivity, h.build())
                                        } else {
                                            null
                                        }

                                    if (billingFlowParams == null) {
                                        updateListener.onLaunchFailed(ProviderFactory.errorMessage(3))
                                    }
                                } else {
                                    updateListener.onLaunchFailed(ProviderFactory.errorMessage(4))
                                }
                            } else {
                                updateListener.onLaunchFailed(ProviderFactory.errorMessage(4))
                            }
                        }
                    }

                } else {
                    // Only subscriptions update the label here, and only from the first offer's
                    // first pricing phase; "inapp" details are ignored. Indexing [0] throws
                    // IndexOutOfBoundsException when the offer list or the phase list is empty.
                    if (productId == "subs") {
                        if (subscriptionOfferDetails != null) {
                            val jstSubscriptionOfferDetails = subscriptionOfferDetails[0] as SubscriptionOfferDetails?
                            if ( jstSubscriptionOfferDetails != null) {
                                val offerDetails = jstSubscriptionOfferDetails.pricingPhases;

                                if (offerDetails != null) {
                                    val phases = offerDetails.pricingPhaseList;
                                    if (phases != null) {
                                        val firstPhase = phases[0] as ProductDetails.PricingPhase?
                                        if (firstPhase != null) {

                                            val formattedPrice = firstPhase.formattedPrice;
                                            // Suppose productTxt is "$4.99/monthly". The price has
                                            // length 5 and the text length 13, so the span below
                                            // covers indices 5 to 13. Only "/monthly" is drawn at
                                            // 0.45 of the normal size.
                                            var productTxt = Strings.concat(formattedPrice, "/monthly");
                                            val spannableString = SpannableStringBuilder(productTxt);
                                            val monthly_size = 0.45f;
                                            val sizeSpan: RelativeSizeSpan = RelativeSizeSpan(monthly_size);
                                            spannableString.setSpan(
                                                sizeSpan,
                                                formattedPrice.length,
                                                productTxt.length,
                                                0
                                            );

                                            // The two-argument TaskRunnable constructor selects
                                            // type 1, which sets this spannable as the price text
                                            // on the UI thread.
                                            purchaseActivity.runOnUiThread(TaskRunnable(purchaseActivity, spannableString))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * On the purchase screen, success posts TaskRunnable type 0, which marks the monthly SKU as
     * subscribed and shows the restored snackbar. Failure posts PurchaseProgressTask with 1. In
     * both cases PurchaseProgressTask with 2 is issued afterwards, so it runs after the first
     * task. On the licence screen the list and flag are ignored and the fallback is shown.
     */
    override fun onPurchasesRestored(skuDetailsList: ArrayList<*>, isSuccess: Boolean) {
        when (kind) {
            0 -> {
                val purchaseActivity = owner as PurchaseActivity
                if(isSuccess) {
                    purchaseActivity.runOnUiThread(TaskRunnable(0,skuDetailsList,purchaseActivity))
                } else {
                    purchaseActivity.runOnUiThread(PurchaseProgressTask(purchaseActivity, 1))
                }
                purchaseActivity.runOnUiThread(PurchaseProgressTask(purchaseActivity, 2))
            }
            else -> {
                val licenceActivity = owner as AppLicenceActivity
                licenceActivity.showBillingFallback()
            }
        }
    }
}
