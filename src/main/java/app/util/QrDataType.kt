/*
 * Declares the QR kinds, numbered by declaration order from WIFI at 0 to SPOTIFY at 27.
 */
package app.util

/**
 * The kinds of QR code the generator offers; Home's grids, the type list and the generator's form
 * switch carry one of these as the "qr_data_type" extra. The order is part of the contract:
 * BarcodeTypeClickListener's social branch switches on the ordinal (FACEBOOK = 11 to PAYPAL = 23),
 * so the 11 personal types come first, then the social ones.
 */
enum class QrDataType {
    WIFI, EMAIL, URL, CONTACT, APPS, MY_CARD, PHONE, TEXT, MESSAGE, CALENDAR, LOCATION,
    FACEBOOK, INSTAGRAM, LINE, YOUTUBE, SKYPE, PINTEREST, LINKEDIN, MESSENGER, SNAPCHAT, TWITTER,
    TIKTOK, TELEGRAM, PAYPAL,
    /**
     * These four follow PAYPAL, at ordinals 24 to 27, past the social range.
     */
    WHATSAPP, CRYPTO, VIBER, SPOTIFY
}
