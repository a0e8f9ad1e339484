/*
 * Handles clicks on the buttons of a BarcodeOptionsDialog, one listener per button, with an
 * integer action code choosing the behaviour. Depending on that code it closes the dialog, opens
 * PreviewActivity or QrCodeEditorActivity with the dialog's barcode details, saves the QR image
 * through a SaveQrImageTask, or shows a confirmation before deleting a history entry. Saving and
 * deleting reach the HistoryFragment through the dialog's owner, whose screen is cast to
 * BarcodeHistoryAdapter and whose listener is cast to HistoryHolder. Every branch finishes by
 * dismissing the options dialog.
 */
package app.support.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.privevel.support.model.barcode.BarcodeDetails;

import app.actions.SheetOwner;

import app.editor.adapter.BarcodeHistoryAdapter;

import app.history.HistoryHolder;

import app.history.ui.DeleteHistoryClickListener;
import app.history.ui.HistoryFragment;
import app.history.ui.SaveQrImageTask;

import app.qrcode.handlers.DialogButtonListener;

import app.resources.ResourceIds;

import qrcodescanner.qrcodegenerator.qrcodereader.activity.PreviewActivity;
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity;

public final class ActionClickListener implements View.OnClickListener {
        /**
         * Source of the barcode details, id, list position and owner that each branch reads.
         */
        public final BarcodeOptionsDialog dialog;
        /**
         * Fixed at construction and used only to pick the branch in onClick.
         */
        public final int action;

        public ActionClickListener(BarcodeOptionsDialog dialog, int action) {
            this.action = action;
            this.dialog = dialog;
        }

        // action: 0 close, 1 preview, 2 edit, 3 save image, anything else asks to delete
        @Override
        public final void onClick(View v) {
            switch (this.action) {
                case 0 -> {
                    // Allowing state loss lets the dialog close even after the activity has saved
                    // its state, where a plain dismiss would throw.
                    this.dialog.dismissAllowingStateLoss();
                }
                case 1 -> {
                    BarcodeOptionsDialog d = this.dialog;
                    final BarcodeDetails details = d.barcodeDetails;
                    // Without details no activity starts, but the dialog still closes below.
                    if (details != null) {
                        Intent intent = new Intent(d.requireActivity(), PreviewActivity.class);
                        // The preview screen gets the thumbnail path and the original path as two
                        // separate extras.
                        intent.putExtra("save_thumb_path", details.getQrThumbPath());
                        intent.putExtra("save_original_path", details.getQrOriginalPath());
                        d.startActivity(intent);
                    }
                    d.dismissAllowingStateLoss();
                }
                case 2 -> {
                    BarcodeOptionsDialog d = this.dialog;
                    final BarcodeDetails details = d.barcodeDetails;
                    if (details != null) {
                        Intent intent = new Intent(d.getContext(), QrCodeEditorActivity.class);
                        // The editor receives the whole details object plus the dialog's barcodeId
                        // as a separate extra.
                        intent.putExtra("qrcode_details", details);
                        intent.putExtra("qrcode_details_id", d.barcodeId);
                        d.startActivity(intent);
                    }
                    d.dismissAllowingStateLoss();
                }
                case 3 -> {
                    SheetOwner wrapper = this.dialog.owner;
                    final BarcodeDetails details = this.dialog.barcodeDetails;
                    // wrapper.screen must be a BarcodeHistoryAdapter whose listener is a
                    // HistoryHolder, otherwise this cast throws even when there is nothing to save.
                    HistoryHolder holder = (HistoryHolder) ((BarcodeHistoryAdapter) wrapper.screen).listener;
                    if (details != null) {
                        String qrOriginalPath = details.getQrOriginalPath();
                        // Saving only runs when an original image path exists; the holder's owner
                        // must be a HistoryFragment or the cast below throws.
                        if (qrOriginalPath != null) {
                            HistoryFragment fragment = (HistoryFragment) holder.owner;
                            new SaveQrImageTask(fragment, qrOriginalPath).execute(new Void[0]);
                        }
                    }
                    this.dialog.dismissAllowingStateLoss();
                }
                // Any code other than 0 to 3 lands here, so the delete prompt is also the fallback
                // for unexpected codes.
                default -> {
                    BarcodeOptionsDialog dialog = this.dialog;
                    SheetOwner wrapper2 = dialog.owner;
                    final BarcodeDetails details = dialog.barcodeDetails;
                    // Details and position are read now and handed to the confirmation, because
                    // the options dialog is gone before the user answers.
                    final int position = dialog.position;
                    HistoryHolder holder2 = (HistoryHolder) ((BarcodeHistoryAdapter) wrapper2.screen).listener;
                    HistoryFragment fragment = (HistoryFragment) holder2.owner;
                    // The negative button uses DialogButtonListener with code 1; the positive
                    // button gives the details, fragment and captured position to
                    // DeleteHistoryClickListener.
                    new MaterialAlertDialogBuilder(fragment.requireActivity(), 0)
                            .setTitle(ContextCompat.getString(fragment.requireContext(), ResourceIds.dialog_title_delete))
                            .setMessage(ContextCompat.getString(fragment.requireContext(), ResourceIds.dialog_title_delete_desc))
                            .setNegativeButton(fragment.getString(ResourceIds.cancel), new DialogButtonListener(1))
                            .setPositiveButton(fragment.getString(ResourceIds.btn_txt_delete), new DeleteHistoryClickListener(details, fragment, position, 0)).show();
                    // The options dialog closes right after the confirmation is shown, so only the
                    // confirmation stays on screen.
                    dialog.dismissAllowingStateLoss();
                }
            }
        }

}
