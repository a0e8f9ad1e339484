/*
 * Holds a contact with an optional note and renders it as vCard 3.0 text, one property per line.
 * Unlike ContactCard, each optional field is checked only for null, so an empty string still
 * writes its property. N is written without FN, and ADR carries the raw address with no type.
 */
package app.content

import java.util.ArrayList

/**
 * Wrapper for all the detail that we need to store for a vCard contact
 */
data class VCardContact(
    val name: String?,
    val company: String?,
    val title: String?,
    val phoneNumbers: ArrayList<PhoneNumber>,
    val emails: ArrayList<EmailEntry>,
    val address: String?,
    val websites: ArrayList<String>,
    val note: String?
) : ContentPayload {

    /**
     * Builds the vCard 3.0 text.
     */
    override fun encode(): String {

        val vcardDetails = StringBuilder()
        vcardDetails.append("BEGIN:VCARD\n")
        vcardDetails.append("VERSION:3.0\n")

        if (name != null) {
            vcardDetails.append("N:$name\n")
        }

        if (company != null) {
            vcardDetails.append("ORG:$company\n")
        }

        if (title != null) {
            vcardDetails.append("TITLE:$title\n")
        }

        // Phones come before websites, and websites before emails, whatever the field order.
        for (phoneNumber in phoneNumbers) {
            vcardDetails.append(phoneNumber.toString())
        }

        for (website in websites) {
            vcardDetails.append("URL:$website\n")
        }

        for (email in emails) {
            vcardDetails.append(email.toString())
        }

        if (address != null) {
            // The address follows ADR: directly, with no TYPE and no empty leading fields.
            vcardDetails.append("ADR:$address\n")
        }

        if (note != null) {
            vcardDetails.append("NOTE:$note\n")
        }

        // No newline follows END:VCARD.
        vcardDetails.append("END:VCARD")

        return vcardDetails.toString()
    }

    override fun toString(): String {
        return "VCard(name=$name, company=$company, title=$title, phoneNumbers=$phoneNumbers, " +
            "email=$emails, address=$address, website=$websites, note=$note)"
    }
}
