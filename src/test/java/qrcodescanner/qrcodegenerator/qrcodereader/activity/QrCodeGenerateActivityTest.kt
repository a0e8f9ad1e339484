/*
 * Fills QrCodeGenerateActivity's form for each data type, taps Generate and checks the exact
 * payload string handed to QrCodeEditorActivity, or checks that nothing opened and the field shows
 * its error. open() passes the type as the serializable qr_data_type extra and, for shared text,
 * as plain_text. generate() pops the next started activity, so each call sees only the launch
 * caused by its own tap, and a null means validation stopped it.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.support.ui.CountryCodeDialog
import app.util.QrDataType
import com.privevel.support.model.barcode.BarcodeDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity

@RunWith(RobolectricTestRunner::class)
class QrCodeGenerateActivityTest {

    private fun open(type: QrDataType, plainText: String? = null): QrCodeGenerateActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), QrCodeGenerateActivity::class.java)
            .putExtra("qr_data_type", type)
        if (plainText != null) intent.putExtra("plain_text", plainText)
        return Robolectric.buildActivity(QrCodeGenerateActivity::class.java, intent).setup().get()
    }

    /**
     * setText fires the field's text watchers as typing would, so derived views such as the
     * message counter update too.
     */
    private fun QrCodeGenerateActivity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /** Taps Generate; the payload handed to the editor, or null when nothing was opened. */
    private fun QrCodeGenerateActivity.generate(): String? {
        findViewById<View>(R.id.btnGenerateQrCode).performClick()
        // A launch from an earlier tap has already been popped, so a null here can only mean this
        // tap opened nothing.
        val next = shadowOf(this).nextStartedActivity ?: return null
        assertEquals(QrCodeEditorActivity::class.java.name, next.component!!.className)
        // The payload reaches the editor as the rawValue of a BarcodeDetails parcel.
        return next.getParcelableExtra<BarcodeDetails>("qrcode_details")!!.rawValue
    }

    @Test
    fun wifiFormEncodesTheNetworkWithTheCheckedEncryption() {
        val activity = open(QrDataType.WIFI)
        activity.type(R.id.editSsid, "Home")
        activity.type(R.id.editPassword, "secret")
        // Picking WEP replaces the default T value; H stays false because nothing marks the
        // network hidden.
        activity.findViewById<View>(R.id.btnWep).performClick()
        assertEquals("WIFI:S:Home;T:WEP;P:secret;H:false;", activity.generate())
    }

    @Test
    fun openNetworkNeedsNoPasswordButWpaDoes() {
        val activity = open(QrDataType.WIFI)
        activity.type(R.id.editSsid, "Cafe")
        // Before Open is picked, the default encryption requires a password, so the empty password
        // field stops generation.
        assertNull(activity.generate())
        assertEquals("Please enter password", activity.findViewById<EditText>(R.id.editPassword).error.toString())
        activity.findViewById<View>(R.id.btnOpen).performClick()
        // With Open picked, the payload still carries an empty P: field.
        assertEquals("WIFI:S:Cafe;T:OPEN;P:;H:false;", activity.generate())
    }

    @Test
    fun locationThatIsNotANumberShowsAnErrorInsteadOfCrashing() {
        val activity = open(QrDataType.LOCATION)
        // A lone minus sign is not a number, so validation must reject it with a field error
        // rather than throw while parsing.
        activity.type(R.id.editLatitude, "-")
        activity.type(R.id.editLongitude, "13.4")
        assertNull(activity.generate())
        assertEquals("Please enter text", activity.findViewById<EditText>(R.id.editLatitude).error.toString())
        activity.type(R.id.editLatitude, "52.5")
        // Latitude comes first, then longitude, joined by a comma after the GEO: prefix.
        assertEquals("GEO:52.5,13.4", activity.generate())
    }

    @Test
    fun emailFormGivesAMailtoWithSubjectAndBody() {
        val activity = open(QrDataType.EMAIL)
        activity.type(R.id.editEmailId, "ann@example.com")
        activity.type(R.id.editSubject, "Hello there")
        activity.type(R.id.editMessage, "See you")
        assertEquals("mailto:ann@example.com?subject=Hello there&body=See you", activity.generate())
        // The counter counts the message's characters: "See you" is 7 of the 200 allowed.
        assertEquals("7/200", activity.findViewById<TextView>(R.id.textMessageCounter).text.toString())
    }

    @Test
    fun invalidEmailShowsItsErrorAndOpensNothing() {
        val activity = open(QrDataType.EMAIL)
        activity.type(R.id.editEmailId, "ann@")
        assertNull(activity.generate())
        assertEquals("Please enter email", activity.findViewById<EditText>(R.id.editEmailId).error.toString())
    }

    @Test
    fun contactFormGivesAVCardWithNameAndPhone() {
        val activity = open(QrDataType.CONTACT)
        activity.type(R.id.editName, "Ann Lee")
        activity.type(R.id.editPhone, "555123")
        val vCard = activity.generate()!!
        // The card is checked only by its header and two lines, so other lines and their order may
        // change; the message argument prints the whole card on failure.
        assertTrue(vCard, vCard.startsWith("BEGIN:VCARD\n") && "N:Ann Lee\n" in vCard && "TEL;TYPE=HOME:555123\n" in vCard)
    }

    @Test
    fun smsFormGivesSmstoNumberAndText() {
        val activity = open(QrDataType.MESSAGE)
        activity.type(R.id.editPhone, "555")
        activity.type(R.id.editText, "hi")
        assertEquals("SMSTO:555:hi", activity.generate())
    }

    @Test
    fun socialFormPrefixesTheNetworksProfileUrl() {
        val activity = open(QrDataType.INSTAGRAM)
        assertEquals("Instagram", activity.findViewById<TextView>(R.id.textTitle).text.toString())
        activity.type(R.id.editLink, "ann")
        // The typed handle is appended to the network's profile URL.
        assertEquals("https://www.instagram.com/ann", activity.generate())
    }

    @Test
    fun sharedTextFillsTheTextForm() {
        val activity = open(QrDataType.TEXT, "shared words")
        // The plain_text extra fills the form, so Generate works without any typing.
        assertEquals("shared words", activity.generate())
    }

    @Test
    fun phoneFormTakesTheDialCodeOfThePickedCountry() {
        val activity = open(QrDataType.PHONE)
        activity.type(R.id.editPhone, "1512345")
        activity.findViewById<View>(R.id.textCode).performClick()
        // The country dialog is a fragment found by its tag, and idling lets its transaction and
        // list layout run before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("CountryCodeDialog") as CountryCodeDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The code field takes the first row's label, which ends in its dial prefix +93.
        assertEquals("\uD83C\uDDE6\uD83C\uDDEB AF +93", activity.findViewById<EditText>(R.id.textCode).text.toString())
        // The dial prefix +93 goes straight in front of 1512345 after tel:, with no separator.
        assertEquals("tel:+931512345", activity.generate())
    }

    @Test
    fun backClosesTheScreen() {
        val activity = open(QrDataType.URL)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
