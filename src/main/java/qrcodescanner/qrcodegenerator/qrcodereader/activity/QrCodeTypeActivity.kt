/*
 * Lets the user pick a QR type for a template. It reads the template from the intent, then fills
 * two grids, personal and social, with their type lists and one shared column count. Each tap goes
 * to a QrTypeSelectListener of that grid's kind.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.BaseActivity
import app.billing.ViewBindingSupplier
import app.databinding.QrCodeTypeBinding
import app.dispatch.Dispatcher
import app.editor.adapter.QrCodeAdapter
import app.listeners.BarcodeTypeClickListener
import app.qrcode.handlers.QrTypeSelectListener
import com.privevel.support.model.QrCodeData
import app.util.IntentExtras
import app.values.BoolResources
import com.privevel.support.model.TemplateData
import com.privevel.support.model.personalQrCodeList
import com.privevel.support.model.socialQrCodeList

/**
 * The QR types a template is used with: the personal and social grids of Home. A tap opens the
 * generator for that type with the template ("qr_data_template") it was started with.
 */
class QrCodeTypeActivity : BaseActivity() {

    val binding by lazy { ViewBindingSupplier(this, 15).invoke() as QrCodeTypeBinding }

    /**
     * Null until onCreate reads it, and stays null when the intent carries no template.
     */
    var templateData: TemplateData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, Dispatcher(7))
        // From Tiramisu on, the typed extra lookup goes through IntentExtras. Before that, the
        // untyped getParcelableExtra result is cast, which throws ClassCastException if the extra
        // is a Parcelable of another type.
        templateData = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentExtras.templateData(intent)
        else intent.getParcelableExtra<Parcelable>("qr_data_template")) as TemplateData?
        binding.toolbar.setNavigationOnClickListener(BarcodeTypeClickListener(this, 20))

        // Tablets get four columns and other devices three; both grids share this value.
        val spanCount = if (resources.getBoolean(BoolResources.isTablet)) 4 else 3
        // Each tap builds a fresh QrTypeSelectListener, kind 0 for personal and 1 for social, and
        // calls it with the tapped item.
        val personalAdapter = QrCodeAdapter { QrTypeSelectListener(this, 0)(it as QrCodeData) }
        binding.recyclerViewPersonal.adapter = personalAdapter
        binding.recyclerViewPersonal.layoutManager = GridLayoutManager(this, spanCount)
        personalAdapter.submitList(personalQrCodeList())
        val socialAdapter = QrCodeAdapter { QrTypeSelectListener(this, 1)(it as QrCodeData) }
        binding.recyclerViewSocial.adapter = socialAdapter
        binding.recyclerViewSocial.layoutManager = GridLayoutManager(this, spanCount)
        socialAdapter.submitList(socialQrCodeList())
    }

    /**
     * Closes the screen rather than opening another.
     */
    override fun openNextScreen() {
        finish()
    }
}
