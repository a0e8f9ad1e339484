/*
 * Routes a callback value by kind. Kind 0 stores the value as the HomeFragment's adView, and every
 * other kind treats it as QrCodeData and opens QrCodeGenerateActivity with that data's type under
 * "qr_data_type".
 */
package app.history.ui

import android.content.Intent

import com.google.android.gms.ads.AdView
import com.privevel.support.model.QrCodeData

import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

class OpenGenerateCallback(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.adView = value as AdView?
            }
            1 -> {
                // A null or non-QrCodeData value makes this cast throw, in this branch and in the
                // else branch alike.
                val qrCodeData = value as QrCodeData
                fragment.startActivity(
                    Intent(fragment.requireActivity(), QrCodeGenerateActivity::class.java)
                        .putExtra("qr_data_type", qrCodeData.type)
                )
            }
            else -> {
                val qrCodeData = value as QrCodeData
                fragment.startActivity(
                    Intent(fragment.requireActivity(), QrCodeGenerateActivity::class.java)
                        .putExtra("qr_data_type", qrCodeData.type)
                )
            }
        }
    }
}
