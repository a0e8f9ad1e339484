/*
 * Handles a tap on a QR code type by starting the generator screen with the tapped item's type and
 * the activity's template data as extras. It then finishes the type screen, so back does not
 * return to it.
 */
package app.qrcode.handlers

import android.content.Intent
import com.privevel.support.model.QrCodeData
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeTypeActivity

/**
 * Opens the QR code generator for the selected type.
 */
internal class QrTypeSelectListener(
    private val activity: QrCodeTypeActivity,
    private val action: Int,
) : (QrCodeData) -> Unit {

    override fun invoke(qrCode: QrCodeData) {

        // Both branches run identical steps, so the value of action does not change what happens.
        when (action) {
            0 -> {
                val qrCodeType = qrCode.type
                // templateData is read from the activity at tap time, so the generator receives
                // whatever value the activity holds at that moment.
                val data = activity.templateData
                // open the generator and close this screen
                activity.startActivity(
                    Intent(
                        activity, QrCodeGenerateActivity::class.java,
                    ).putExtra("qr_data_type", qrCodeType).putExtra("qr_data_template", data),
                )
                activity.finish()
            }
            else -> {
                val qrCodeType = qrCode.type
                val data = activity.templateData
                // open the generator and close this screen
                activity.startActivity(
                    Intent(
                        activity, QrCodeGenerateActivity::class.java,
                    ).putExtra("qr_data_type", qrCodeType).putExtra("qr_data_template", data),
                )
                activity.finish()
            }
        }
    }
}
