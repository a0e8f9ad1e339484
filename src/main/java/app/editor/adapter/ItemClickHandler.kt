/*
 * A click listener that EditorOptionsAdapter creates for every bound row. It carries the holder,
 * the adapter, the position captured at bind time, and the adapter's type. On a click it checks
 * that the holder is still bound, moves the adapter's selection, and then handles the item by
 * type. Colours and templates go straight to listener callbacks. Dots, eyes and logos go through
 * the listener's target layout to its activity, where they set style fields and call
 * refreshQrCode. The casts assume type matches the adapter's own type. A mismatch throws
 * ClassCastException.
 */
package app.editor.adapter

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.editor.BarcodeViewHolder
import app.editor.ParentScreen
import app.screen.EditorOptionListener
import app.selection.EyeSelectListener
import app.billing.isProUser
import app.callback.LayoutDotsHolder
import com.privevel.support.model.DotData
import com.privevel.support.model.EyeData
import com.privevel.support.model.LogoData
import com.privevel.support.model.TemplateData
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditDots
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditEyes
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditLogo
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

class ItemClickHandler(
    val holder: RecyclerView.ViewHolder,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val h = holder as ColorViewHolder
                val optionsAdapter = adapter as EditorOptionsAdapter
                // NO_POSITION means the holder is no longer bound to an adapter row, and the click
                // is then ignored. When it is bound, the captured position is used, not the
                // current binding position.
                if (h.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    optionsAdapter.selectPosition(position)
                    val listener = optionsAdapter.listener as ColorSelectListener?
                    listener?.onColorSelected(optionsAdapter.items[position] as String)
                }
            }

            1 -> {
                val h = holder as DotViewHolder
                val optionsAdapter = adapter as EditorOptionsAdapter
                if (h.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    optionsAdapter.selectPosition(position)
                    val listener = optionsAdapter.listener as LayoutDotsHolder?
                    if (listener != null) {
                        val item = optionsAdapter.items[position] as DotData
                        // The chain runs from listener.target to LayoutEditDots, then to
                        // layoutDotsListener, a ParentScreen, then to its activity. The item's own
                        // position field, not the list index, becomes darkPixelStyle. A null
                        // layoutDotsListener skips the update, but the selection has already
                        // moved.
                        val layoutDotsListener = (listener.target as LayoutEditDots).layoutDotsListener
                        if (layoutDotsListener != null) {
                            val activity = (layoutDotsListener as ParentScreen).activity
                            activity.darkPixelStyle = item.position
                            activity.refreshQrCode()
                        }
                    }
                }
            }

            2 -> {
                val h = holder as EyeViewHolder
                val optionsAdapter = adapter as EditorOptionsAdapter
                if (h.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    optionsAdapter.selectPosition(position)
                    val listener = optionsAdapter.listener as EyeSelectListener?
                    if (listener != null) {
                        val item = optionsAdapter.items[position] as EyeData
                        val layoutEditEyes = listener.target as LayoutEditEyes
                        // The list index and the item are both recorded on LayoutEditEyes. The
                        // item's single position value is written to both frameStyle and
                        // ballStyle, so the two always change together.
                        layoutEditEyes.newEyesPosition = position
                        layoutEditEyes.newEyesData = item
                        val layoutEyesListener = layoutEditEyes.layoutEyesListener
                        if (layoutEyesListener != null) {
                            val activity = (layoutEyesListener as BarcodeViewHolder).activity
                            activity.frameStyle = item.position
                            activity.ballStyle = item.position
                            activity.refreshQrCode()
                        }
                    }
                }
            }

            3 -> {
                val h = holder as LogoViewHolder
                val optionsAdapter = adapter as EditorOptionsAdapter
                if (h.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    optionsAdapter.selectPosition(position)
                    val listener = optionsAdapter.listener as EditorOptionListener?
                    if (listener != null) {
                        val item = optionsAdapter.items[position] as LogoData
                        val layoutLogoListener = (listener.target as LayoutEditLogo).layoutLogoListener
                        if (layoutLogoListener != null) {
                            val activity = (layoutLogoListener as BarcodeViewHolder).activity
                            // A pro logo chosen by a non-pro user opens PurchaseActivity through
                            // purchaseLauncher. templateDrawable is not changed and no refresh
                            // happens, yet the highlight has already moved to this row.
                            if (item.isPro && !activity.isProUser()) {
                                activity.purchaseLauncher.launch(Intent(activity, PurchaseActivity::class.java))
                            } else {
                                // first item clears the logo, second one opens the image picker
                                if (position != 0) {
                                    // The list index decides the action. Index 0 clears
                                    // templateDrawable. Index 1 launches the image-only picker.
                                    // Any other index loads the item's logoIcon. refreshQrCode
                                    // runs in all three cases, including straight after the picker
                                    // is launched, before any image is chosen.
                                    if (position != 1) {
                                        activity.templateDrawable = ContextCompat.getDrawable(activity, item.logoIcon)
                                    } else {
                                        activity.pickLogoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                                    }
                                } else {
                                    activity.templateDrawable = null
                                }
                                activity.refreshQrCode()
                            }
                        }
                    }
                }
            }

            else -> {
                // Template clicks pass both the TemplateData and its list index to the listener.
                // No pro check happens here.
                val h = holder as TemplateViewHolder
                val optionsAdapter = adapter as EditorOptionsAdapter
                if (h.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    optionsAdapter.selectPosition(position)
                    val listener = optionsAdapter.listener as TemplateClickListener?
                    listener?.onTemplateSelected(optionsAdapter.items[position] as TemplateData, position)
                }
            }
        }
    }
}
