/*
 * Orientation is its only setup; the toggle and both panels are reached through binding, a
 * lateinit assigned after construction, and the activity through the nullable
 * qrCodeGenerateListener.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import bindings.LocationFormBinding
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The location form (layout_location): a toggle between the lat/long panel and the map-URL panel.
 */
class GeoFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: LocationFormBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        orientation = VERTICAL
    }
}
