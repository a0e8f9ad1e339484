/*
 * Shows a purchase screen and opens a billing connection for it. onCreate pads the container by
 * system-bar, cutout and keyboard insets and makes status-bar icons dark. It loads two Glide
 * images sized by a tablet flag, wires three buttons and reads the "is_restore" extra. It then
 * starts the BillingClient held by a ProviderFactory, or reports an error through the listener if
 * there is none. onDestroy ends that connection, and openNextScreen closes the screen with
 * RESULT_OK.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.purchase

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads.BaseActivity
import app.billing.BillingListener
import app.billing.ClickHandler
import app.core.MainCallbacks
import app.connection.ConnectionListener
import app.billing.ViewBindingSupplier
import app.databinding.ActivityPurchaseBinding
import app.factory.ProviderFactory
import app.util.DeviceUtils
import app.res.Colors
import app.res.Drawables
import app.res2.DrawableIds
import app.resources.ResourceIds
import app.values.BoolResources
import com.android.billingclient.api.BillingClient
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import android.view.WindowInsetsController

class PurchaseActivity : BaseActivity() {

    /**
     * Built on first access; setContentView in onCreate touches it first, and every later use gets
     * that same binding.
     */
    val binding by lazy { ViewBindingSupplier(this, 0).invoke() as ActivityPurchaseBinding }
    /**
     * Null until onCreate reaches the billing setup, so onDestroy skips endConnection for an
     * activity destroyed before then.
     */
    var billingHelper: ProviderFactory? = null
    /**
     * Defaults to false when the extra is absent, and is passed into the ConnectionListener when
     * the connection starts.
     */
    var restoreRequested = false

    var snackbar: Snackbar? = null

    override fun openNextScreen() {
        setResult(RESULT_OK)
        finish()
    }

    fun showSnackbar(message: String) {
        // LENGTH_INDEFINITE keeps the bar visible until code or its action dismisses it.
        val snack = Snackbar.make(binding.container, message, Snackbar.LENGTH_INDEFINITE)

        snack.setAction(getString(ResourceIds.txt_btn_dismiss), ClickHandler(this, 3))

        snack.setActionTextColor(getColor(Colors.white))
        // Each call replaces the stored reference without dismissing the previous snackbar.
        snackbar = snack
        snack.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Set the content view to the binding's root view
        setContentView(binding.root)

        // Apply WindowInsets to handle system bars padding
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, insets ->
            // Group WindowInsetsCompat type flags
            val systemBarsFlags = WindowInsetsCompat.Type.systemBars() or
                    // Including ime() lets the bottom padding grow while the keyboard is open.
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.ime()

            // Get the insets for system bars
            val systemBars = insets.getInsets(systemBarsFlags)

            // Set padding to avoid overlap with system UI
            binding.container.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )

            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        // Configure system UI appearance based on API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Passing the flag as both value and mask changes only the light-status-bar bit, which
            // gives dark icons; a null controller skips this.
            window.decorView.windowInsetsController?.let { controller ->
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            // This assignment replaces any other visibility flags already set on the decor view.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Handle restore purchase requests
        restoreRequested = intent.getBooleanExtra("is_restore", false)

        // Load background and foreground images using Glide
        Glide.with(binding.backgroundImage)
            .load(DrawableIds.premium_pro_background)
            .error(Drawables.link_broken_glide)
            .into(binding.backgroundImage)

        Glide.with(binding.foregroundImage)
            .load(DrawableIds.premium_pro_foreground)
            .error(Drawables.link_broken_glide)
            .into(binding.foregroundImage)

        // Adjust the image aspect ratio based on device type
        with(binding.backgroundImage) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Tablets get a square image; phones get width:height 1:1.3, so a 400px-wide image
            // becomes 520px tall.
            val deviceType = if (resources.getBoolean(BoolResources.isTablet))
                "1:1"
            else
                "1:1.3"
            params.dimensionRatio = deviceType
            // Reassigning layoutParams requests a new layout so the new ratio takes effect.
            layoutParams = params
        }

        with(binding.foregroundImage) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Same rule as the background, so both image layers keep matching sizes.
            val deviceType = if (resources.getBoolean(BoolResources.isTablet))
                "1:1"
            else
                "1:1.3"
            params.dimensionRatio = deviceType
            layoutParams = params
        }

        // Set up click listeners for the buttons
        binding.primaryButton.setOnClickListener(ClickHandler(this, 0))
        binding.secondaryButton.setOnClickListener(ClickHandler(this, 1))
        binding.tertiaryButton.setOnClickListener(ClickHandler(this, 2))

        // Subscribed users see the subscribed text in place of the price, but all three buttons
        // stay wired.
        if (DeviceUtils.isSubscribed(this)) {
            binding.priceText.text = getString(ResourceIds.txt_purchase_subscribed)
        }

        // Initialize the billing helper for in-app purchases
        val listener: MainCallbacks = BillingListener(this, 0)
        val helper = ProviderFactory(this, listener)
        billingHelper = helper
        // A null result falls through to onError below.
        val client = helper.third as BillingClient?
        if (client != null) {
            client.startConnection(ConnectionListener(helper, restoreRequested))
            // Skips the error report; the connection result is handled by the ConnectionListener.
            return
        }
        listener.onError("Problem to load billing.")
    }

    override fun onDestroy() {
        val helper = billingHelper
        if (helper != null) {
            try {
                // The cast sits inside the try, so a failed cast or endConnection error is only
                // logged, and super.onDestroy still runs.
                val client = helper.third as BillingClient?
                client?.endConnection()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    companion object {
        const val REQUEST_NONE = 0
    }

}
