/*
 * Shows a bottom sheet of actions for one scan-history entry. onCreateView inflates the layout,
 * checks that every required child view exists and builds the binding from them. It also reads the
 * entry and its position from the fragment arguments. onViewCreated then attaches an
 * OptionClickListener with a separate option code to the close button and to each action card.
 * onDestroyView clears the binding.
 */
package app.support.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.barcode.BarcodeDetails
import app.ads.CompatUtils
import app.factory.ProviderFactory
import app.history.HistoryHolder
import app.res.Styles
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.ViewFinder

/**
 * A bottom sheet dialog that offers options to delete, share or view a barcode from the scan history.
 */
class ScannerHistoryMoreDialog(val callback: HistoryHolder): BottomSheetDialogFragment() {

    /**
     * This is non-null from a successful onCreateView until onDestroyView, which is the span in
     * which onViewCreated dereferences it with !!.
     */
    var binding: ProviderFactory? = null
    var barcodeDetails: BarcodeDetails? = null
    /**
     * This stays -1 when there are no arguments or no "position" key.
     */
    var position: Int = -1

    override fun getTheme(): Int = Styles.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_dialog_scanner_history_more, container, false)
        // Id of the view being looked up; named in the error if that view is missing.
        var id = ViewIds.btnClose
        // If any lookup finds no view, return@run leaves the block with id still set to that
        // view's id, and execution falls through to the throw below.
        run {
            val btnClose = ViewFinder.findChildViewById(id, view) as MaterialButton? ?: return@run
            id = ViewIds.ivDeleteIcon
            ViewFinder.findChildViewById(id, view) as ShapeableImageView? ?: return@run
            id = ViewIds.ivShareIcon
            ViewFinder.findChildViewById(id, view) as ShapeableImageView? ?: return@run
            id = ViewIds.ivViewIcon
            ViewFinder.findChildViewById(id, view) as ShapeableImageView? ?: return@run
            id = ViewIds.layoutDelete
            val layoutDelete = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: return@run
            id = ViewIds.layoutShare
            val layoutShare = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: return@run
            id = ViewIds.layoutView
            val layoutView = ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: return@run
            id = ViewIds.txtLaunchText
            ViewFinder.findChildViewById(id, view) as MaterialTextView? ?: return@run
            id = ViewIds.txtShareText
            ViewFinder.findChildViewById(id, view) as MaterialTextView? ?: return@run
            id = ViewIds.txtTitle
            ViewFinder.findChildViewById(id, view) as MaterialTextView? ?: return@run
            id = ViewIds.txtViewText
            ViewFinder.findChildViewById(id, view) as MaterialTextView? ?: return@run
            binding = ProviderFactory(view as ConstraintLayout, btnClose, layoutDelete, layoutShare, layoutView, 13)
            // From Tiramisu on, the entry is read through CompatUtils. Older versions read the
            // "barcodeDetails" parcelable, and the safe cast yields null if it is another type.
            barcodeDetails = arguments?.let {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    CompatUtils.getBarcodeDetails(it) as BarcodeDetails?
                } else it.getParcelable<Parcelable>("barcodeDetails") as? BarcodeDetails
            }
            position = arguments?.getInt("position", -1) ?: -1
            // A successful path returns from onCreateView here, so the throw below runs only when
            // a view is missing.
            return binding!!.first as ConstraintLayout
        }
        val resourceName = view.resources.getResourceName(id)
        // The message names the resource of the first missing view, because id is updated before
        // each lookup.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views after they are destroyed. A later onCreateView
        // builds a new binding.
        binding = null
    }

    /**
     * The casts expect second to hold a MaterialButton and third to fifth MaterialCardViews.
     * Option codes 0 to 3 go to second, fifth, fourth and third, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.second as MaterialButton).setOnClickListener(OptionClickListener(this, 0))
        (binding!!.fifth as MaterialCardView).setOnClickListener(OptionClickListener(this, 1))
        (binding!!.fourth as MaterialCardView).setOnClickListener(OptionClickListener(this, 2))
        (binding!!.third as MaterialCardView).setOnClickListener(OptionClickListener(this, 3))
    }

    /**
     * Cancelling the sheet runs no code here, not even the superclass method; the lint check for
     * that call is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCancel(dialog: android.content.DialogInterface) {
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
    }
}
