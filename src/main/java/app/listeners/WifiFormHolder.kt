/*
 * The constructor inflates the layout into this view, looks up each required child by id and
 * gathers them into binding, so binding is ready as soon as the object exists. A missing view
 * stops construction with a NullPointerException naming the resource. qrCodeGenerateListener is
 * the only state set from outside.
 */
package app.listeners

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.qrcode.handlers.QrCodeGenerateListener
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.dpToPxFloat
import app.views.ViewLookup
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The Wi-Fi form. Unlike the other forms it inflates layout_wifi itself and wires its own generate
 * button (BarcodeTypeClickListener kind 11).
 */
class WifiFormHolder(activity: QrCodeGenerateActivity) : LinearLayout(activity, null, 0) {

    /**
     * Typed as the interface, unlike the other forms, and null until assigned.
     */
    var qrCodeGenerateListener: QrCodeGenerateListener? = null
    val binding: WifiFormBinding

    init {
        orientation = VERTICAL
        // Inflating with this as root attaches the layout's views as children, so the lookups
        // below search this view.
        LayoutInflater.from(activity).inflate(LayoutIds.layout_wifi, this)

        // getResourceName gives the package-qualified id name, so the message says which view the
        // layout lacks.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // A cast to a nullable type yields null when the view is absent, and the elvis then
        // throws; a view of another type fails the cast with ClassCastException instead.
        val btnGenerateQrCode = ViewLookup.findChildViewById(ViewIds.btnGenerateQrCode, this) as MaterialButton?
            ?: throw missingView(ViewIds.btnGenerateQrCode)
        val btnGroupEncryption = ViewLookup.findChildViewById(ViewIds.btnGroupEncryption, this) as MaterialButtonToggleGroup?
            ?: throw missingView(ViewIds.btnGroupEncryption)
        val btnOpen = ViewLookup.findChildViewById(ViewIds.btnOpen, this) as MaterialButton?
            ?: throw missingView(ViewIds.btnOpen)
        val btnWep = ViewLookup.findChildViewById(ViewIds.btnWep, this) as MaterialButton?
            ?: throw missingView(ViewIds.btnWep)
        val btnWpa = ViewLookup.findChildViewById(ViewIds.btnWpa, this) as MaterialButton?
            ?: throw missingView(ViewIds.btnWpa)
        val editPassword = ViewLookup.findChildViewById(ViewIds.editPassword, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editPassword)
        val editSsid = ViewLookup.findChildViewById(ViewIds.editSsid, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editSsid)
        val switchHiddenNetwork = ViewLookup.findChildViewById(ViewIds.switchHiddenNetwork, this) as MaterialSwitch?
            ?: throw missingView(ViewIds.switchHiddenNetwork)
        // The generate button fills the button slot, so binding.button is the view that starts
        // generation.
        binding = WifiFormBinding(
            this, btnGenerateQrCode, btnGroupEncryption, btnOpen, btnWep, btnWpa,
            editPassword, editSsid, switchHiddenNetwork
        )

        // 16 dp converted for the screen density, e.g. 42 px at density 2.625; only left and right
        // are padded.
        val padding = dpToPxFloat(16f).toInt()
        setPadding(padding, 0, padding, 0)
        btnGenerateQrCode.setOnClickListener(BarcodeTypeClickListener(this, 11))
    }
}
