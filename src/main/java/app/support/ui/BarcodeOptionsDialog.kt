/*
 * Shows a bottom sheet of barcode options: it inflates a fixed layout, checks that every view it
 * expects is present, and builds a BarcodeOptionsBinding from the close button and the four option
 * cards. After inflation it reads the barcode details, the barcode id and the list position from
 * the fragment arguments into public fields, where code holding the dialog can read them.
 * onViewCreated then attaches an ActionClickListener to each of the five bound views, each with
 * its own action number from 0 to 4. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.support.ui

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.CompatUtils
import app.res.Styles
import app.res2.LayoutIds
import app.res2.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.barcode.BarcodeDetails
import app.actions.SheetOwner
import app.util.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import views.BarcodeOptionsBinding

/**
 * Within this class the owner is referenced only in onCancel and onDismiss.
 */
public class BarcodeOptionsDialog(@JvmField val owner: SheetOwner) : BottomSheetDialogFragment() {
  /**
   * Set in onCreateView and cleared in onDestroyView, so the !! reads in onViewCreated depend on
   * onCreateView having completed first.
   */
  var binding: BarcodeOptionsBinding? = null
  @JvmField var barcodeDetails: BarcodeDetails? = null
  @JvmField var barcodeId: Int = 0
  /**
   * Stays -1 when there are no arguments or they hold no "position" key, while real list indexes
   * are 0 or more.
   */
  @JvmField public var position: Int = -1
  override fun getTheme(): Int {
    return Styles.BottomSheetDialogTheme
  }

  override fun onCancel(dialog: DialogInterface) {
    owner.javaClass
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(LayoutIds.fragment_dialog_generate_history_more, container, false)
    // id always holds the ID of the last view looked up, so when a lookup fails and the nested
    // checks fall through, it names the missing view for the exception at the end.
    var id = ViewIds.btnClose
    val btnClose = ViewFinder.findChildViewById(id, view) as MaterialButton?
    if (btnClose != null) {
      id = ViewIds.ivDeleteIcon
      // The icons and text views are checked only for presence and are not stored in the binding.
      if ((ViewFinder.findChildViewById(id, view) as ShapeableImageView?) != null) {
        id = ViewIds.ivEditIcon
        if ((ViewFinder.findChildViewById(id, view) as ShapeableImageView?) != null) {
          id = ViewIds.ivShareIcon
          if ((ViewFinder.findChildViewById(id, view) as ShapeableImageView?) != null) {
            id = ViewIds.ivViewIcon
            if ((ViewFinder.findChildViewById(id, view) as ShapeableImageView?) != null) {
              id = ViewIds.layoutDelete
              val layoutDelete = ViewFinder.findChildViewById(id, view) as MaterialCardView?
              if (layoutDelete != null) {
                id = ViewIds.layoutEdit
                val layoutEdit = ViewFinder.findChildViewById(id, view) as MaterialCardView?
                if (layoutEdit != null) {
                  id = ViewIds.layoutShare
                  val layoutShare = ViewFinder.findChildViewById(id, view) as MaterialCardView?
                  if (layoutShare != null) {
                    id = ViewIds.layoutView
                    val layoutView = ViewFinder.findChildViewById(id, view) as MaterialCardView?
                    if (layoutView != null) {
                      id = ViewIds.txtEditText
                      if ((ViewFinder.findChildViewById(id, view) as MaterialTextView?) != null) {
                        id = ViewIds.txtLaunchText
                        if ((ViewFinder.findChildViewById(id, view) as MaterialTextView?) != null) {
                          id = ViewIds.txtShareText
                          if ((ViewFinder.findChildViewById(id, view) as MaterialTextView?) != null) {
                            id = ViewIds.txtTitle
                            if ((ViewFinder.findChildViewById(id, view) as MaterialTextView?) != null) {
                              id = ViewIds.txtViewText
                              if ((ViewFinder.findChildViewById(id, view) as MaterialTextView?) != null) {
                                // The binding keeps only the root, the close button and the four
                                // cards, which are the views that get listeners in onViewCreated.
                                binding = BarcodeOptionsBinding(
                                  view as ConstraintLayout,
                                  btnClose,
                                  layoutDelete,
                                  layoutEdit,
                                  layoutShare,
                                  layoutView
                                )
                                val args = getArguments()
                                barcodeDetails =
                                  (if (args != null) {
                                    // From Android 13 (TIRAMISU) on, the details come through
                                    // CompatUtils.getBarcodeDetails; older versions use the
                                    // untyped getParcelable, where a value of another type becomes
                                    // null through the safe cast.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) CompatUtils.getBarcodeDetails(
                                      args
                                    ) as BarcodeDetails? else args.getParcelable<Parcelable?>("barcodeDetails") as? BarcodeDetails
                                  } else {
                                    null
                                  })
                                // Missing arguments or keys give barcodeId 0 and position -1, the
                                // same as the field defaults; for example, arguments holding only
                                // barcodeId 7 give barcodeId 7 and position -1.
                                barcodeId = (getArguments()?.getInt("barcodeId", 0) ?: 0)
                                position = (getArguments()?.getInt("position", -1) ?: -1)
                                // The returned root is the same view that was inflated, now held
                                // by the binding.
                                return binding!!.root as ConstraintLayout
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a required view is missing; for example, if layoutShare is absent, id is
    // ViewIds.layoutShare and the message carries that resource's name.
    val missingId = view.getResources().getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The binding is dropped with the view while the fragment can live on, so any binding!! read
    // before the next onCreateView would throw.
    binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    owner.javaClass
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Each view gets its own ActionClickListener, told apart only by the action number passed
    // along with this dialog.
    binding!!.btnClose.setOnClickListener(ActionClickListener(this, 0))
    binding!!.layoutView.setOnClickListener(ActionClickListener(this, 1))
    binding!!.layoutEdit.setOnClickListener(ActionClickListener(this, 2))
    binding!!.layoutShare.setOnClickListener(ActionClickListener(this, 3))
    binding!!.layoutDelete.setOnClickListener(ActionClickListener(this, 4))
  }
}
