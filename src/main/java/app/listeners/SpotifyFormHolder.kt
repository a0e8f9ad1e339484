package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import holders.FormBinding
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The Spotify form (layout_spotify): artist in the third slot, song in the fourth.
 */
class SpotifyFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: FormBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        orientation = VERTICAL
    }
}
