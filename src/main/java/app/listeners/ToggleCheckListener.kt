/*
 * Turns a check in a MaterialButtonToggleGroup into a view change, and in both branches uncheck
 * events do nothing. In the logo branch the checked button's tag selects a pair of shape and
 * colour styles. That pair is written to the editor activity reached through the logo layout's
 * listener, and the code is then redrawn.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import bindings.LocationFormBinding
import app.editor.BarcodeViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import app.qr.logo.RoundCornersLogoShape
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditLogo
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity

/**
 * Handles toggle-group checks. Type 0 switches the two panels of a GeoFormHolder, and any other
 * type selects the logo shape in the editor.
 */
class ToggleCheckListener(val group: ViewGroup, val type: Int) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(toggleGroup: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        when (type) {
            0 -> {
                val layout = group as GeoFormHolder
                // Uncheck events are ignored, so only the newly checked button drives visibility.
                // Exactly one panel ends up shown.
                if (isChecked) {
                    val binding: LocationFormBinding = layout.binding
                    // Each panel is visible only while its own button is checked, e.g. checking
                    // btnUrl shows layoutUrl and hides layoutLatLong.
                    binding.layoutLatLong.visibility = if (checkedId == binding.btnLatLong.id) View.VISIBLE else View.GONE
                    binding.layoutUrl.visibility = if (checkedId == binding.btnUrl.id) View.VISIBLE else View.GONE
                }
            }

            else -> {
                val logo = group as LayoutEditLogo
                if (isChecked) {
                    val button = toggleGroup.findViewById<MaterialButton>(checkedId)
                    val listener = logo.layoutLogoListener
                    // Without a listener a check has no effect at all.
                    if (listener != null) {
                        val shapeType = button.tag.toString()
                        val editor = (listener as BarcodeViewHolder).activity
                        // Any other tag leaves both styles unchanged, but the code is still
                        // refreshed.
                        when (shapeType) {
                            "original" -> {
                                editor.shapeStyle = qrstyle.ShapeSet.Default
                                editor.colorStyle = qrstyle.EyeShape.Logo
                            }

                            "round" -> {
                                editor.shapeStyle = qrstyle.DarkPixelStyle()
                                editor.colorStyle = app.qr.logo.CircleLogoShape
                            }

                            "square" -> {
                                editor.shapeStyle = qrstyle.DarkPixelStyle()
                                // Passes 0.2f to RoundCornersLogoShape for the square tag.
                                editor.colorStyle = RoundCornersLogoShape(0.2f)
                            }
                        }
                        // Runs after the styles are set, so the redraw uses the new pair.
                        editor.refreshQrCode()
                    }
                }
            }
        }
    }
}
