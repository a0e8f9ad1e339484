/*
 * Holds one contact's details and renders them as vCard 3.0 text, one property per line, with no
 * newline after END:VCARD. Phone and email lines come from the toString of PhoneNumber and
 * EmailEntry, and each of those ends in its own newline.
 */
package app.content

import java.util.ArrayList

/**
 * Wrapper for all the detail that we need to store for MyCard
 */
data class ContactCard(
    val name: String?,
    val company: String?,
    val title: String?,
    val phoneNumbers: ArrayList<PhoneNumber>,
    val emails: ArrayList<EmailEntry>,
    val address: String?,
    val websites: ArrayList<String>
) : ContentPayload {

    /**
     * Builds the vCard 3.0 text.
     */
    override fun encode(): String {
        val vcardDetails = StringBuilder()
        vcardDetails.append("BEGIN:VCARD\n")
        vcardDetails.append("VERSION:3.0\n")

        // A null or empty name writes neither N nor FN; a set name fills both with the same value.
        if (!name.isNullOrEmpty()) {
            vcardDetails.append("N:$name\n")
            vcardDetails.append("FN:$name\n")
        }

        // ORG and TITLE are checked only for null, so an empty string still writes ORG: with no
        // value.
        if (company != null) {
            vcardDetails.append("ORG:$company\n")
        }

        if (title != null) {
            vcardDetails.append("TITLE:$title\n")
        }

        // Phones are written before websites, and websites before emails.
        for (phoneNumber in phoneNumbers) {
            vcardDetails.append(phoneNumber.toString())
        }

        for (website in websites) {
            vcardDetails.append("URL:$website\n")
        }

        for (email in emails) {
            vcardDetails.append(email.toString())
        }

        if (!address.isNullOrEmpty()) {
            // The address fills the street slot after two empty fields, so a value X gives
            // ADR;TYPE=WORK:;;X.
            vcardDetails.append("ADR;TYPE=WORK:;;$address\n")
        }

        vcardDetails.append("END:VCARD")

        return vcardDetails.toString()
    }

    override fun toString(): String {
        return "MyCard(name=$name, company=$company, title=$title, phoneNumbers=$phoneNumbers, " +
            "email=$emails, address=$address, website=$websites)"
    }
}
