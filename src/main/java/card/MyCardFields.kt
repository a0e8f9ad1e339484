/*
 * Holds the my-card form's edit fields so the card screen can read and fill them after its view
 * lookups.
 */
package card

import com.google.android.material.textfield.TextInputEditText

/**
 * The twelve edit fields of layout_my_card, assigned one by one after the lookups; kind is 0.
 */
class MyCardFields(@JvmField val kind: Int) {
    /**
     * These are lateinit, so reading one before its lookup assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editCity: TextInputEditText
    lateinit var editCompanyName: TextInputEditText
    lateinit var editCountry: TextInputEditText
    lateinit var editEmail: TextInputEditText
    lateinit var editFirstName: TextInputEditText
    lateinit var editJobTitle: TextInputEditText
    lateinit var editLastName: TextInputEditText
    lateinit var editPhone: TextInputEditText
    lateinit var editState: TextInputEditText
    lateinit var editStreetNumber: TextInputEditText
    lateinit var editWebsite: TextInputEditText
    lateinit var editZipCode: TextInputEditText
}
