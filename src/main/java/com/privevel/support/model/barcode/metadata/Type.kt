package com.privevel.support.model.barcode.metadata

/**
 * Kind of content a code holds; it picks which structured field of BarcodeDetails is set and how
 * history rows and the scan result show it. Scanned content of no known kind is TYPE_UNKNOWN.
 */
enum class Type {
    TYPE_UNKNOWN, TYPE_CONTACT, TYPE_EMAIL, TYPE_ISBN, TYPE_PHONE, TYPE_PRODUCT, TYPE_SMS, TYPE_TEXT,
    TYPE_URL, TYPE_WIFI, TYPE_GEO, TYPE_CALENDAR, TYPE_WHATSAPP
}
