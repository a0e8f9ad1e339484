/*
 * Uses the API 33 typed getters, which return null instead of needing a cast when the extra is
 * missing or of another type.
 */
package app.util

import android.content.Intent
import androidx.annotation.RequiresApi
import com.privevel.support.model.TemplateData
import com.privevel.support.model.barcode.BarcodeDetails

/**
 * API 33 typed readers of the extras the generator and the editor receive; older versions read
 * them untyped at the call site.
 */
@RequiresApi(33)
object IntentExtras {
    @JvmStatic
    fun templateData(intent: Intent): TemplateData? =
        intent.getParcelableExtra("qr_data_template", TemplateData::class.java)

    @JvmStatic
    fun barcodeDetails(intent: Intent): BarcodeDetails? =
        intent.getParcelableExtra("qrcode_details", BarcodeDetails::class.java)
}

/**
 * QrDataType is an enum and therefore Serializable, which the typed getSerializableExtra requires.
 */
@RequiresApi(33)
fun Intent.getQrDataTypeExtra(): QrDataType? = getSerializableExtra("qr_data_type", QrDataType::class.java)

@RequiresApi(33)
fun Intent.getTemplateExtra(): TemplateData? = IntentExtras.templateData(this)
