package qrcodescanner.qrcodegenerator.qrcodereader.app

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.MobileAdsInitAction
import app.billing.BillingListener
import app.billing.ViewBindingSupplier
import app.connection.ConnectionListener
import app.databinding.AppLicenceBinding
import app.factory.ProviderFactory
import app.listeners2.CallbackDispatcher
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The start screen: while its progress shows, it restores the purchases through the billing
 * helper (which saves the pro state), then starts the ads SDK, whose listener (AdsInitListener 1)
 * opens MainActivity. When MainActivity returns, CallbackDispatcher 11 closes this screen.
 */
class AppLicenceActivity : AppCompatActivity() {

    val binding by lazy { ViewBindingSupplier(this, 17).invoke() as AppLicenceBinding }

    var billingHelper: ProviderFactory? = null

    val mainLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 11))

    private var wentOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.layoutShowAdsProgress.visibility = View.VISIBLE
        val helper = ProviderFactory(this, BillingListener(this, 1))
        billingHelper = helper
        (helper.third as BillingClient).startConnection(ConnectionListener(helper, true))
    }

    /** Every billing answer ends here (BillingListener kind 1): the app goes on, once. */
    fun showBillingFallback() {
        if (wentOn) {
            return
        }
        wentOn = true
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = MobileAdsInitAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        (billingHelper?.third as BillingClient?)?.endConnection()
        super.onDestroy()
    }

    companion object {
        const val defaultFlag = 0
    }
}
