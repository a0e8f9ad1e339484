package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.n1_2
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The location form (layout_location): a toggle between the lat/long panel and the map-URL panel.
 */
class GeoFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: n1_2
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        orientation = VERTICAL
    }
}
