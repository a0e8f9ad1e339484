package app.billing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds
import app.util.DeviceUtils
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type
import com.privevel.support.model.listOfLogos
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppClass
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun clearStore() {
        BillingClient.clearTestPurchases()
    }

    private class CountingAd : InterstitialAd() {
        var shown = 0
        override fun show(activity: Activity) { shown++ }
    }

    /** Hands [activity]'s app a loaded interstitial, then asks for one as a save or a scan does. */
    private fun interstitialAfterASave(activity: Activity): CountingAd {
        val app = activity.application as AppClass
        return CountingAd().also { app.interstitialAd = it; AppClass.showInterstitialAd(app, activity) }
    }

    private fun message(activity: PurchaseActivity) =
        activity.snackbar!!.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()

    @Test
    fun unpaidUserSeesThePriceButNeverBecomesPro() {
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        looper.idle()
        assertEquals("\$1.99/monthly", activity.binding.priceText.text.toString())

        activity.binding.primaryButton.performClick()
        looper.idle()
        assertEquals("Purchase cancelled by client.", message(activity))

        activity.binding.secondaryButton.performClick()
        looper.idle()
        assertEquals("No active purchase found", message(activity))
        assertEquals(View.GONE, activity.binding.progressBarView.visibility)
        assertFalse(DeviceUtils.isPro(activity))
        assertEquals(1, interstitialAfterASave(activity).shown)
    }

    @Test
    fun restoreOfAPurchaseUnlocksPro() {
        BillingClient.addTestPurchase("sku_sub_monthly")
        val intent = Intent(RuntimeEnvironment.getApplication(), PurchaseActivity::class.java).putExtra("is_restore", true)
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals("Purchase restored successfully", message(activity))
        assertEquals("Subscribed", activity.binding.priceText.text.toString())
        assertTrue(DeviceUtils.isPro(activity))
        val ad = interstitialAfterASave(activity)
        assertEquals(0, ad.shown)
        assertSame(ad, (activity.application as AppClass).interstitialAd)
    }

    @Test
    fun proLogoLeadsToThePaywall() {
        val details = BarcodeDetails(Format.QR_CODE, Type.TYPE_TEXT, "2024-05-01 10:00", "hello", "hello")
        val intent = Intent(RuntimeEnvironment.getApplication(), QrCodeEditorActivity::class.java).putExtra("qrcode_details", details)
        val editor = Robolectric.buildActivity(QrCodeEditorActivity::class.java, intent).setup().get()
        editor.findViewById<View>(ViewIds.btnLogo).performClick()
        val logos = editor.findViewById<RecyclerView>(ViewIds.rvLogos)
        val pro = listOfLogos.indexOfFirst { it.isPro }
        logos.scrollToPosition(pro)
        looper.idle()
        logos.findViewHolderForAdapterPosition(pro)!!.itemView.performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }
}
