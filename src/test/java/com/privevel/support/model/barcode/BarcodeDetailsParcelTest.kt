/*
 * Round-trips BarcodeDetails and TemplateStyle through an Android Parcel and compares them with
 * equals. Every field written must be read back in the same order. The contact carries nested
 * lists, nulls and a phone with a null type, and the Wi-Fi value carries an encryption enum, so
 * both nested and nullable paths are covered.
 */
package com.privevel.support.model.barcode

import android.os.Parcel
import app.content.EncryptionType
import com.privevel.support.model.barcode.data.Contact
import com.privevel.support.model.barcode.data.ContactType
import com.privevel.support.model.barcode.data.Email
import com.privevel.support.model.barcode.data.Phone
import com.privevel.support.model.barcode.data.TemplateStyle
import com.privevel.support.model.barcode.data.WiFi
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeDetailsParcelTest {

    @Test
    fun nestedContactAndWifiSurviveParcel() {
        // The nulls and empty lists exercise the writes of nullable and empty fields as well as
        // filled ones.
        val contact = Contact(
            "Ann", emptyList(), listOf(Phone("555", ContactType.HOME), Phone("666", null)),
            listOf(Email("ann@example.com", "", "", "", ContactType.WORK)),
            "Acme", null, "1 Main St", null, listOf("https://example.com"), null, "note", null
        )
        val details = BarcodeDetails(
            Format.QR_CODE, Type.TYPE_CONTACT, "2024-01-05", "BEGIN:VCARD", contact = contact,
            wiFi = WiFi("Home", "secret", true, EncryptionType.WEP), isTemplate = true, qrOption = "{}"
        )
        val parcel = Parcel.obtain()
        // setDataPosition(0) rewinds after writing; reading without it would start at the end of
        // the data.
        details.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // This relies on BarcodeDetails comparing by content through equals.
        assertEquals(details, BarcodeDetails.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun templateStyleKeepsItsIdThroughParcel() {
        // The id is the constructor argument; the name and original are set afterwards, so the
        // last assertion checks them separately from equals.
        val style = TemplateStyle(7).apply { templateName = "Blue"; templateOriginal = "blue.png" }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(style, 0)
        parcel.setDataPosition(0)
        // The typed readParcelable takes the class loader and the expected class.
        val back = parcel.readParcelable(TemplateStyle::class.java.classLoader, TemplateStyle::class.java)!!
        assertEquals(style, back)
        assertEquals("Blue" to "blue.png", back.templateName to back.templateOriginal)
        parcel.recycle()
    }
}
