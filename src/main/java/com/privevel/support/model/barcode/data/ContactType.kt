/*
 * The entry order is relied on: toBarcodeDetails uses ML Kit's type number as an index into it.
 */
package com.privevel.support.model.barcode.data

/**
 * Kind of a phone number or e-mail address; travels by name in parcels and in the vCard TYPE
 * parameter.
 */
enum class ContactType {
    UNKNOWN, WORK, HOME, FAX, MOBILE
}
