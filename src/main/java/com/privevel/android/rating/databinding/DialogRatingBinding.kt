/*
 * Inflates dialog_rating without a parent and resolves each named view once, so the rating dialog
 * reaches its title, rating bar, feedback field and buttons through fields instead of repeated
 * lookups.
 */
package com.privevel.android.rating.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.privevel.android.rating.R

/**
 * Views of dialog_rating. layoutController is the button row, a direct child of the
 * ConstraintLayout root.
 */
class DialogRatingBinding(
    val root: ConstraintLayout,
    val buttonNegative: Button,
    val buttonPositive: Button,
    val dialogRatingDescription: TextView,
    val dialogRatingRatingBar: RatingBar,
    val layoutController: View,
    val textInputEditLayoutOutlineBox: EditText,
    val textInputLayoutOutlineBox: TextInputLayout,
    val textViewTitle: TextView
) {
    companion object {
        /**
         * JvmStatic makes inflate a static method that Java can call without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogRatingBinding {
            // A null parent with attachToRoot false returns the layout's own root, detached, for
            // the dialog to use as its content view.
            val root = inflater.inflate(R.layout.dialog_rating, null, false) as ConstraintLayout
            // requireViewById throws IllegalArgumentException for a missing id, so a layout that
            // lacks any of these views fails here rather than later. The arguments follow the
            // constructor's order.
            return DialogRatingBinding(
                root,
                ViewCompat.requireViewById(root, R.id.buttonNegative),
                ViewCompat.requireViewById(root, R.id.buttonPositive),
                ViewCompat.requireViewById(root, R.id.dialogRatingDescription),
                ViewCompat.requireViewById(root, R.id.dialogRatingRatingBar),
                ViewCompat.requireViewById(root, R.id.layoutController),
                ViewCompat.requireViewById(root, R.id.textInputEditLayoutOutlineBox),
                ViewCompat.requireViewById(root, R.id.textInputLayoutOutlineBox),
                ViewCompat.requireViewById(root, R.id.textViewTitle)
            )
        }
    }
}
