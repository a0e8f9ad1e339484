/*
 * Builds one of two intents from a scanned Contact, fixed by which constructor ran: a dial intent
 * for the first phone, or a contacts insert intent with the card's fields, phones and e-mails.
 * Either one is started from the ScanResultActivity, and the user finishes the step.
 */
package app.scanresult

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import com.privevel.support.model.barcode.data.Contact
import com.privevel.support.model.barcode.data.ContactType
import qrcodescanner.qrcodegenerator.qrcodereader.activity.ScanResultActivity

/**
 * The contact cards of the scan result. Built as (activity, contact) it adds the contact through
 * the contacts app's insert screen, up to three phones and e-mails with their kinds; built as
 * (contact, activity) it dials the first phone.
 */
class ContactActionListener private constructor(
    private val activity: ScanResultActivity,
    private val contact: Contact,
    private val call: Boolean,
) : View.OnClickListener {

    /**
     * Argument order alone selects the action: activity first adds the contact, contact first
     * dials.
     */
    constructor(activity: ScanResultActivity, contact: Contact) : this(activity, contact, false)

    constructor(contact: Contact, activity: ScanResultActivity) : this(activity, contact, true)

    override fun onClick(v: View) {
        if (call) {
            // A missing or empty phone list leaves the click without effect.
            val number = contact.phones?.firstOrNull()?.number ?: return
            // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
            // still presses call.
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            return
        }
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            .setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, contact.name)
            .putExtra(ContactsContract.Intents.Insert.COMPANY, contact.companyName)
            .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contact.jobTitle)
            .putExtra(ContactsContract.Intents.Insert.POSTAL, contact.address)
            .putExtra(ContactsContract.Intents.Insert.NOTES, contact.note)
        // The insert intent has three phone and three e-mail slots, so later entries are dropped;
        // index i picks each slot's key from ScanResultCards.
        contact.phones.orEmpty().take(3).forEachIndexed { i, phone ->
            intent.putExtra(ScanResultCards.PHONE_KEYS[i], phone.number)
            intent.putExtra(ScanResultCards.PHONE_TYPE_KEYS[i], when (phone.type) {
                ContactType.HOME -> CommonDataKinds.Phone.TYPE_HOME
                ContactType.WORK -> CommonDataKinds.Phone.TYPE_WORK
                // Any fax maps to work fax, and unmatched kinds become other.
                ContactType.FAX -> CommonDataKinds.Phone.TYPE_FAX_WORK
                ContactType.MOBILE -> CommonDataKinds.Phone.TYPE_MOBILE
                else -> CommonDataKinds.Phone.TYPE_OTHER
            })
        }
        contact.emails.orEmpty().take(3).forEachIndexed { i, email ->
            intent.putExtra(ScanResultCards.EMAIL_KEYS[i], email.email)
            // E-mail has only home and work kinds here; mobile, fax and the rest become other.
            intent.putExtra(ScanResultCards.EMAIL_TYPE_KEYS[i], when (email.type) {
                ContactType.HOME -> CommonDataKinds.Email.TYPE_HOME
                ContactType.WORK -> CommonDataKinds.Email.TYPE_WORK
                else -> CommonDataKinds.Email.TYPE_OTHER
            })
        }
        activity.startActivity(intent)
    }
}
