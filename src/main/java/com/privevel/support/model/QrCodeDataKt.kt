/*
 * Builds two fixed menus of QR code kinds, personal and social, as lists of QrCodeData that each
 * pair a drawable id, a label and a QrDataType. Both are Context extensions because every label is
 * fetched through ContextCompat.getString at the moment of the call, so the text follows that
 * Context's current locale and configuration. Nothing is cached: each call allocates a new
 * ArrayList and re-resolves every string, so a caller may sort, filter or edit its copy without
 * affecting later results. The order of the add calls is the order of the returned list, and no
 * QrDataType appears in both lists.
 */
@file:JvmName("QrCodeDataKt")

package com.privevel.support.model

import android.content.Context
import androidx.core.content.ContextCompat
import app.res.Drawables
import app.resources.ResourceIds
import app.util.QrDataType

/**
 * Returns eleven entries, WIFI first and LOCATION last; adding a kind needs a matching drawable,
 * string resource and QrDataType value.
 */
fun Context.personalQrCodeList(): ArrayList<QrCodeData> {
    // Starts with default capacity and grows as entries are appended, so the final size equals the
    // number of add calls.
    val list = ArrayList<QrCodeData>()
    // Icon and type are constants; only the name depends on this Context, so the same call under
    // another locale yields different labels.
    list.add(
        QrCodeData(
            icon = Drawables.ic_wifi,
            name = ContextCompat.getString(this, ResourceIds.txt_wifi),
            type = QrDataType.WIFI
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_email,
            name = ContextCompat.getString(this, ResourceIds.txt_email),
            type = QrDataType.EMAIL
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_url,
            name = ContextCompat.getString(this, ResourceIds.txt_url),
            type = QrDataType.URL
        )
    )
    // Positions come only from insertion order, so inserting or removing an entry here shifts the
    // index of every later one, for example PHONE moves from index 6 to 5 if CONTACT is removed.
    list.add(
        QrCodeData(
            icon = Drawables.ic_contact,
            name = ContextCompat.getString(this, ResourceIds.txt_contact),
            type = QrDataType.CONTACT
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_apps,
            name = ContextCompat.getString(this, ResourceIds.txt_apps),
            type = QrDataType.APPS
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_my_card,
            name = ContextCompat.getString(this, ResourceIds.txt_my_card),
            type = QrDataType.MY_CARD
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_phone,
            name = ContextCompat.getString(this, ResourceIds.txt_phone),
            type = QrDataType.PHONE
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_text,
            name = ContextCompat.getString(this, ResourceIds.txt_text),
            type = QrDataType.TEXT
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_message,
            name = ContextCompat.getString(this, ResourceIds.txt_message),
            type = QrDataType.MESSAGE
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_calendar,
            name = ContextCompat.getString(this, ResourceIds.txt_calendar),
            type = QrDataType.CALENDAR
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_location,
            name = ContextCompat.getString(this, ResourceIds.txt_location),
            type = QrDataType.LOCATION
        )
    )

    // The caller owns this mutable list; a second call returns a separate list with freshly
    // resolved strings.
    return list
}


/**
 * Returns seventeen entries, FACEBOOK first and LINE last, built the same way as the personal list
 * and with no type shared with it.
 */
fun Context.socialQrCodeList(): ArrayList<QrCodeData> {
    val list = ArrayList<QrCodeData>()
    list.add(
        QrCodeData(
            icon = Drawables.ic_facebook,
            name = ContextCompat.getString(this, ResourceIds.txt_facebook),
            type = QrDataType.FACEBOOK
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_instagram,
            name = ContextCompat.getString(this, ResourceIds.txt_instagram),
            type = QrDataType.INSTAGRAM
        )
    )
    // The label resource here is txt_whatsApp, so a rename of that string id must be mirrored in
    // this reference.
    list.add(
        QrCodeData(
            icon = Drawables.ic_whatsapp,
            name = ContextCompat.getString(this, ResourceIds.txt_whatsApp),
            type = QrDataType.WHATSAPP
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_linkedin,
            name = ContextCompat.getString(this, ResourceIds.txt_linkedin),
            type = QrDataType.LINKEDIN
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_messenger,
            name = ContextCompat.getString(this, ResourceIds.txt_messenger),
            type = QrDataType.MESSENGER
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_snapchat,
            name = ContextCompat.getString(this, ResourceIds.txt_snapchat),
            type = QrDataType.SNAPCHAT
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_paypal,
            name = ContextCompat.getString(this, ResourceIds.txt_paypal),
            type = QrDataType.PAYPAL
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_crypto,
            name = ContextCompat.getString(this, ResourceIds.txt_crypto),
            type = QrDataType.CRYPTO
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_viber,
            name = ContextCompat.getString(this, ResourceIds.txt_viber),
            type = QrDataType.VIBER
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_youtube,
            name = ContextCompat.getString(this, ResourceIds.txt_youtube),
            type = QrDataType.YOUTUBE
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_skype,
            name = ContextCompat.getString(this, ResourceIds.txt_skype),
            type = QrDataType.SKYPE
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_pinterest,
            name = ContextCompat.getString(this, ResourceIds.txt_pinterest),
            type = QrDataType.PINTEREST
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_twitter,
            name = ContextCompat.getString(this, ResourceIds.txt_twitter),
            type = QrDataType.TWITTER
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_tiktok,
            name = ContextCompat.getString(this, ResourceIds.txt_tiktok),
            type = QrDataType.TIKTOK
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_telegram,
            name = ContextCompat.getString(this, ResourceIds.txt_telegram),
            type = QrDataType.TELEGRAM
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_spotify,
            name = ContextCompat.getString(this, ResourceIds.txt_spotify),
            type = QrDataType.SPOTIFY
        )
    )
    list.add(
        QrCodeData(
            icon = Drawables.ic_line,
            name = ContextCompat.getString(this, ResourceIds.txt_line),
            type = QrDataType.LINE
        )
    )



    // Like the personal list, this is rebuilt on every call rather than kept, so holding onto it
    // across a locale change keeps the old labels.
    return list
}
