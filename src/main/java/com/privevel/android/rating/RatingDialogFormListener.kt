/*
 * Callback for the rating dialog's feedback form.
 */
package com.privevel.android.rating

/**
 * Receives the low-rating feedback form: the rating and the trimmed, non-blank text.
 */
interface RatingDialogFormListener {
    fun onFormSubmitted(rating: Float, feedback: String)
}
