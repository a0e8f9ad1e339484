/*
 * toBarcodeDetails never yields TYPE_WHATSAPP; every other entry can come from a scan.
 */
package com.privevel.support.model.barcode.metadata

/**
 * Kind of content a code holds; it picks which structured field of BarcodeDetails is set and how
 * history rows and the scan result show it. Scanned content of any other kind is TYPE_TEXT.
 */
enum class Type {
    TYPE_CONTACT, TYPE_EMAIL, TYPE_PHONE, TYPE_SMS, TYPE_TEXT, TYPE_URL, TYPE_WIFI, TYPE_GEO,
    TYPE_CALENDAR, TYPE_WHATSAPP
}
