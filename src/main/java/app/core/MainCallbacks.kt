/*
 * The contract between the billing code and a screen: the helper and its listeners call these
 * methods as setup, the details lookup, a purchase and a restore finish.
 */
package app.core

import com.android.billingclient.api.ProductDetails
import java.util.ArrayList

/**
 * What the billing helper (ProviderFactory kind 4) and its listeners report to a screen. The mode
 * passed by the subclass is not used.
 */
abstract class MainCallbacks(mode: Int) {

    /** The connection is set up; [success] asks the screen to go on (the purchase screen restores). */
    abstract fun onSetupFinished(success: Boolean)

    /** The details of the product; with [isSuccess] the purchase flow is launched, else the price is shown. */
    abstract fun onProductDetails(productDetails: ProductDetails, isSuccess: Boolean)

    /** [skuDetails] is the id of a product just bought. */
    abstract fun onPurchased(skuDetails: String)

    /**
     * Receives the text describing a purchase that did not complete.
     */
    abstract fun onPurchaseFailed(message: String)

    /**
     * Receives the text of a failed purchase-flow launch; onError also sends every other billing
     * error here.
     */
    abstract fun onLaunchFailed(message: String)

    /** The owned product ids found by a restore; [isSuccess] is false when none was found. */
    abstract fun onPurchasesRestored(skuDetailsList: ArrayList<*>, isSuccess: Boolean)

    /** Any other billing error is shown as a failed launch. */
    open fun onError(message: String) {
        // Subclasses may override onError to handle setup and connection errors apart from launch
        // failures.
        onLaunchFailed(message)
    }
}
