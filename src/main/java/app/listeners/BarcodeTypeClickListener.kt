/*
 * Handles clicks for many screens through one listener: the integer kind chosen at construction
 * picks a branch in onClick, and target is cast with as to the type that branch expects, so a
 * mismatched pair throws ClassCastException. Kinds 0 to 11 read a barcode-creation form. Each
 * shows an error on the first empty or malformed field and stops, or else builds a typed data
 * object, encodes it into a raw string and wraps both in a QR-code BarcodeDetails passed to the
 * form's qrCodeGenerateListener through openEditor. The remaining kinds pass the click to a
 * dialog, ad view or text-field helper, or start, launch or finish an activity.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.textfield.TextInputEditText
import com.inmobi.media.E8
import com.inmobi.media.x2
import com.privevel.android.rating.RatingDialog
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.data.CalendarEvent
import com.privevel.support.model.barcode.data.Contact
import com.privevel.support.model.barcode.data.ContactType
import com.privevel.support.model.barcode.data.Email
import com.privevel.support.model.barcode.data.Geo
import com.privevel.support.model.barcode.data.Phone
import com.privevel.support.model.barcode.data.Sms
import com.privevel.support.model.barcode.data.Url
import com.privevel.support.model.barcode.data.WiFi
import com.privevel.support.model.barcode.metadata.Format
import com.privevel.support.model.barcode.metadata.Type

import java.util.Locale

import androidx.core.content.ContextCompat
import app.content.CalendarEventContent
import app.content.ContactCard
import app.content.EmailContent
import app.content.EmailEntry
import app.content.EncryptionType
import app.content.PhoneNumber
import app.content.VCardContact
import app.content.WifiConfig
import app.history.ui.HomeFragment
import app.resources.ResourceIds
import app.util.ViewFinder

import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeTypeActivity
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

/**
 * Shared click listener; [kind] selects which form or screen [target] is and how the click is handled.
 */
class BarcodeTypeClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Runs exactly one branch per click, chosen by kind, and any kind without its own branch falls
     * to else. The form branches ignore the view argument. When a form's qrCodeGenerateListener is
     * null, a valid form still builds a BarcodeDetails, but nothing receives it, so the click has
     * no visible effect.
     */
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                // Kind 0 only checks that the link field is not empty. Unlike kinds 4 and 10, it
                // runs no URL-format test, so any non-empty text is accepted and stored under the
                // label "app".
                val appsFormView = this.target as AppsFormView
                val binding = appsFormView.binding
                val urlEditText = binding.editLink

                val text = urlEditText.text
                // A null Editable and an empty one are treated alike. Whitespace-only text has a
                // non-zero length and passes, a rule shared by every emptiness check in this
                // listener.
                if (text == null || text.length == 0) {
                    urlEditText.setError(
                        ContextCompat.getString(
                            appsFormView.context,
                            ResourceIds.txt_error_please_enter_url
                        )
                    )
                } else {
                    val url = Url("app", urlEditText.text.toString())
                    // ViewFinder.currentDate() stamps each record at the moment of the click.
                    // Every form branch builds BarcodeDetails the same way, as a QR_CODE with a
                    // type, the encoded rawValue and exactly one structured field set.
                    val details = BarcodeDetails(
                        format = Format.QR_CODE,
                        type = Type.TYPE_URL,
                        timeStamp = ViewFinder.currentDate(),
                        rawValue = url.url,
                        url = url
                    )
                    // The url property of the same Url object is both the QR payload and, through
                    // url, the stored structured value, so the two cannot disagree.
                    val listener = appsFormView.qrCodeGenerateListener
                    if (listener != null) {
                        listener.openEditor(details)
                    }
                }
            }
            1 -> {
                // Kind 1 requires only the event name. Location and note go into the event without
                // any check, so they may be empty.
                val eventCalendarLayout = this.target as EventCalendarLayout

                val eventCalendarBinding = eventCalendarLayout.binding
                val timeZone = eventCalendarLayout.timeZone

                val nameEditText = eventCalendarBinding.editEventName
                val text = nameEditText.text

                val context = eventCalendarLayout.context
                if (text == null || text.length == 0) {
                    nameEditText.setError(
                        ContextCompat.getString(
                            context,
                            ResourceIds.txt_error_please_enter_your_name
                        )
                    )
                } else {
                    val name = nameEditText.text.toString()
                    // Each timestamp is assembled as zone id, a colon, the date code, a literal T,
                    // the time code and a literal Z. For example, zone id UTC, date code D and
                    // time code H give "UTC:DTHZ". The trailing Z is appended whatever the zone
                    // is.
                    val start =
                        "${timeZone.id}:${eventCalendarLayout.startDateCode}T${eventCalendarLayout.startTimeCode}Z"
                    val end =
                        "${timeZone.id}:${eventCalendarLayout.endDateCode}T${eventCalendarLayout.endTimeCode}Z"
                    val location = eventCalendarBinding.editLocation.text.toString()
                    val note = eventCalendarBinding.editNote.text.toString()
                    // The CalendarEvent keeps the start and end strings exactly as assembled above
                    // and is what is stored as calendarEvent.
                    val event = CalendarEvent(name, start, end, location, note)

                    // CalendarEventContent takes location before start and end, unlike
                    // CalendarEvent, so the arguments are reordered here. The encoded text becomes
                    // rawValue, and the CalendarEvent is kept as the structured value.
                    val calendarEvent = CalendarEventContent(
                        event.name,
                        event.location,
                        event.start,
                        event.end,
                        event.note
                    )
                    // encode() on the reordered CalendarEventContent yields the text written into
                    // the QR code.
                    val encode = calendarEvent.encode()
                    val details = BarcodeDetails(
                        format = Format.QR_CODE,
                        type = Type.TYPE_CALENDAR,
                        timeStamp = ViewFinder.currentDate(),
                        rawValue = encode,
                        calendarEvent = event
                    )
                    val listener = eventCalendarLayout.qrCodeGenerateListener
                    if (listener != null) {
                        listener.openEditor(details)
                    }
                }
            }
            2 -> {
                // Kind 2 requires the name and then the phone, in that order. If both are empty,
                // only the name error appears, and the phone error shows on a later click once a
                // name is entered.
                val contactFormHolder = this.target as ContactFormHolder
                val binding = contactFormHolder.binding
                val nameEditText = binding.editName

                val text = nameEditText.text
                val context = contactFormHolder.context
                if (text == null || text.length == 0) {
                    nameEditText.setError(
                        ContextCompat.getString(
                            context,
                            ResourceIds.txt_error_please_enter_your_name
                        )
                    )
                } else {
                    val editText = binding.editPhone

                    val phoneText = editText.text
                    if (phoneText == null || phoneText.length == 0) {
                        editText.setError(
                            ContextCompat.getString(
                                context,
                                ResourceIds.txt_error_please_enter_phone
                            )
                        )
                    } else {
                        val name = nameEditText.text.toString()

                        // Exactly one phone is recorded, and it is always typed ContactType.HOME.
                        val phoneList = ArrayList<Phone>()
                        val phone = editText.text.toString()
                        val type = ContactType.HOME
                        phoneList.add(Phone(phone, type))
                        val emailList = ArrayList<Email>()
                        val email = binding.editEmail.text.toString()
                        // The email list always gets one entry, even when the email field is
                        // empty. That entry has empty CC, subject and message and the same HOME
                        // type.
                        emailList.add(Email(email, "", "", "", type))
                        val company = binding.editCompanyName.text.toString()
                        val title = binding.editJobTitle.text.toString()
                        val address = binding.editAddress.text.toString()
                        val urls = ArrayList<String>()
                        val url = binding.editWebsite.text.toString()
                        // The website list likewise always holds one entry, which may be an empty
                        // string.
                        urls.add(url)
                        val note = binding.editNote.text.toString()
                        val contact = Contact(
                            name,
                            null,
                            phoneList,
                            emailList,
                            company, title, address,
                            null,
                            urls,
                            null,
                            note,
                            null
                        )
                        // Copies each Phone into a PhoneNumber, with the ContactType's enum name
                        // as a string. A null type would become "HOME", but every phone here was
                        // just created with HOME, so the result is a single entry typed "HOME".
                        val cardPhoneList = ArrayList<PhoneNumber>()
                        for (p in phoneList) {
                            val number = p.number
                            val contactType = p.type
                            var typeName = if (contactType != null) contactType.name else null

                            if (typeName == null) {
                                typeName = "HOME"
                            }
                            val phoneNumber = PhoneNumber(number, typeName)
                            cardPhoneList.add(phoneNumber)
                        }
                        // Same mapping for emails: the enum name, or "HOME" when the type is null.
                        // With the one HOME-typed entry above, this also yields one "HOME" entry.
                        val cardEmailList = ArrayList<EmailEntry>()
                        for (p in emailList) {
                            val emailAddress = p.email
                            val contactType = p.type
                            var contactTypeName = if (contactType != null) contactType.name else null
                            if (contactTypeName == null) {
                                contactTypeName = "HOME"
                            }

                            val entry = EmailEntry(emailAddress, contactTypeName)
                            cardEmailList.add(entry)
                        }

                        // VCardContact also receives the note, which ContactCard in kind 6 does
                        // not. Its encode() output becomes rawValue, while the Contact built above
                        // is stored as the structured value.
                        val vCardContact = VCardContact(
                            contact.name,
                            contact.companyName,
                            contact.jobTitle,
                            cardPhoneList,
                            cardEmailList,
                            contact.address,
                            urls,
                            contact.note
                        )

                        val encode = vCardContact.encode()
                        val details = BarcodeDetails(
                            format = Format.QR_CODE,
                            type = Type.TYPE_CONTACT,
                            timeStamp = ViewFinder.currentDate(),
                            rawValue = encode,
                            contact = contact
                        )
                        val listener = contactFormHolder.qrCodeGenerateListener
                        if (listener != null) {
                            listener.openEditor(details)
                        }
                    }
                }
            }
            3 -> {
                // In kind 3 the binding's second field is the recipient, fourth the subject, third
                // the message and first the CC line. The CC line is never validated and is passed
                // through even when empty.
                val emailFormHolder = this.target as EmailFormHolder
                val binding = emailFormHolder.binding
                val emailEditText = binding.second as TextInputEditText
                val emailText = emailEditText.text
                // Checks run in a fixed order: recipient empty, recipient format, subject empty,
                // message empty. Each failure sets one error and returns, so later fields are not
                // examined on that click.
                if (emailText == null || emailText.length == 0) {
                    emailEditText.setError(ContextCompat.getString(emailFormHolder.context, ResourceIds.txt_error_please_enter_email))
                    return
                }
                // matches() requires the whole text to fit Patterns.EMAIL_ADDRESS, not just a part
                // of it. A recipient with a leading or trailing space therefore fails and drops to
                // the error below.
                if (Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                    val subjectEditText = binding.fourth as TextInputEditText
                    val messageEditText = binding.third as TextInputEditText
                    val subjectText = subjectEditText.text
                    if (subjectText == null || subjectText.length == 0) {
                        subjectEditText.setError(ContextCompat.getString(emailFormHolder.context, ResourceIds.txt_error_please_enter_subject))
                        return
                    }
                    val messageText = messageEditText.text
                    if (messageText == null || messageText.length == 0) {
                        messageEditText.setError(ContextCompat.getString(emailFormHolder.context, ResourceIds.txt_error_please_enter_message))
                        return
                    }
                    // Every email created from this form is typed ContactType.WORK.
                    val emailExtra = Email(
                        emailEditText.text.toString(),
                        (binding.first as TextInputEditText).text.toString(),
                        subjectEditText.text.toString(),
                        messageEditText.text.toString(),
                        ContactType.WORK
                    )
                    val emailContent = EmailContent(
                        emailExtra.email,
                        emailExtra.emailCC,
                        emailExtra.subject,
                        emailExtra.message
                    )

                    // EmailContent's encoded text is the QR payload, and emailExtra, holding the
                    // same four strings, is the structured value.
                    val encodeEmail = emailContent.encode()
                    val details = BarcodeDetails(
                        format = Format.QR_CODE,
                        type = Type.TYPE_EMAIL,
                        timeStamp = ViewFinder.currentDate(),
                        rawValue = encodeEmail,
                        email = emailExtra
                    )

                    val listener = emailFormHolder.qrCodeGenerateListener

                    if (listener != null) {
                        listener.openEditor(details)
                    }
                    return
                }
                // Reached only when the recipient is non-empty but fails the pattern. It reuses
                // the "please enter email" message instead of a separate format message.
                emailEditText.setError(ContextCompat.getString(emailFormHolder.context, ResourceIds.txt_error_please_enter_email))
            }
            4 -> {
                // Kind 4 yields either a TYPE_GEO record from coordinates or a TYPE_URL record
                // from a map link, depending on which input layout is visible.
                val geoFormHolder = this.target as GeoFormHolder
                val binding = geoFormHolder.binding
                val layoutLatLong = binding.layoutLatLong

                // The latitude/longitude fields are shown instead of the map URL field
                if (layoutLatLong.visibility == View.VISIBLE) {
                    val latEditText = binding.editLatitude
                    val lonEditText = binding.editLongitude

                    val latText = latEditText.text
                    // Latitude is checked before longitude, and both must be numbers.
                    if (latText?.toString()?.toDoubleOrNull() == null) {
                        latEditText.setError(
                            ContextCompat.getString(
                                geoFormHolder.context,
                                ResourceIds.txt_error_please_enter_text
                            )
                        )
                    } else {
                        val lonText = lonEditText.text
                        if (lonText?.toString()?.toDoubleOrNull() == null) {
                            lonEditText.setError(
                                ContextCompat.getString(
                                    geoFormHolder.context,
                                    ResourceIds.txt_error_please_enter_text
                                )
                            )
                        } else {
                            val geo = Geo(
                                latEditText.text.toString().toDouble(),
                                lonEditText.text.toString().toDouble()
                            )
                            // Coordinates are narrowed to Float before they are joined, so the
                            // payload has Float precision: a latitude of 1.23456789 is written as
                            // 1.2345679, while geo keeps the full Double. The prefix is upper-case
                            // and the two values are separated by a comma.
                            val content = "GEO:" + geo.latitude.toFloat() + "," + geo.longitude.toFloat()

                            val details = BarcodeDetails(
                                format = Format.QR_CODE,
                                type = Type.TYPE_GEO,
                                timeStamp = ViewFinder.currentDate(),
                                rawValue = content,
                                geo = geo
                            )

                            val listener = geoFormHolder.qrCodeGenerateListener
                            if (listener != null) {
                                listener.openEditor(details)
                            }
                        }
                    }
                } else {
                    // This path is taken when the coordinate layout is not visible, so only the
                    // URL field is read and the latitude and longitude fields are ignored.
                    val urlEditText = binding.editUrl
                    val urlText = urlEditText.text
                    if (urlText == null || urlText.length == 0) {
                        urlEditText.setError(
                            ContextCompat.getString(geoFormHolder.context,
                                ResourceIds.txt_error_please_enter_url)
                        )
                    } else if (!URLUtil.isValidUrl(urlEditText.text.toString())) {
                        urlEditText.setError(
                            ContextCompat.getString(geoFormHolder.context,
                                ResourceIds.txt_error_please_enter_valid_url)
                        )
                    } else {
                        // Although the label is "geo", the record is stored as TYPE_URL with the
                        // entered link as its payload.
                        val urlObj = Url("geo", urlEditText.text.toString())
                        val details = BarcodeDetails(
                            format = Format.QR_CODE,
                            type = Type.TYPE_URL,
                            timeStamp = ViewFinder.currentDate(),
                            rawValue = urlObj.url,
                            url = urlObj
                        )
                        val listener = geoFormHolder.qrCodeGenerateListener

                        if (listener != null) {
                            listener.openEditor(details)
                        }
                    }
                }
            }
            5 -> {
                // Kind 5 requires the phone number first and then the message text.
                val messageFormView = this.target as MessageFormView
                val binding = messageFormView.binding
                val phoneEditText = binding.phoneEditText as TextInputEditText

                val phoneText = phoneEditText.text
                if (phoneText == null || phoneText.length == 0) {
                    phoneEditText.setError(
                        ContextCompat.getString(
                            messageFormView.context,
                            ResourceIds.txt_error_please_enter_phone
                        )
                    )
                } else {
                    val messageEditText = binding.messageEditText as TextInputEditText
                    val msgText = messageEditText.text
                    if (msgText == null || msgText.length == 0) {
                        messageEditText.setError(
                            ContextCompat.getString(
                                messageFormView.context,
                                ResourceIds.txt_error_please_enter_text
                            )
                        )
                    } else {
                        val number = phoneEditText.text.toString()
                        val messageText = messageEditText.text.toString()
                        val smsData = Sms(number, messageText)
                        val smsNumber = smsData.number
                        val smsMessage = smsData.message
                        // Because the message was required above, the colon branch is always taken
                        // here. Number 555 with message hi gives "SMSTO:555:hi", and an empty
                        // message would have given just "SMSTO:555".
                        val smsContent = "SMSTO:" + smsNumber + (if (smsMessage.length > 0) ":" + smsMessage else "")
                        val barcodeDetails = BarcodeDetails(
                            format = Format.QR_CODE,
                            type = Type.TYPE_SMS,
                            timeStamp = ViewFinder.currentDate(),
                            rawValue = smsContent,
                            sms = smsData
                        )
                        val listener = messageFormView.qrCodeGenerateListener
                        if (listener != null) {
                            listener.openEditor(barcodeDetails)
                        }
                    }
                }
            }

            6 -> {
                // Kind 6 requires the first name, the last name and then the phone, in that order.
                // Both name fields reuse the same "please enter your name" message.
                val contactDetailedFormHolder = this.target as ContactDetailedFormHolder
                val contactDetailedBinding = contactDetailedFormHolder.binding
                val firstNameEditText = contactDetailedBinding.editFirstName

                val firstNameText = firstNameEditText.text
                if (firstNameText == null || firstNameText.length == 0) {
                    firstNameEditText.setError(ContextCompat.getString(
                        contactDetailedFormHolder.context,
                        ResourceIds.txt_error_please_enter_your_name
                    ))
                } else {
                    val lastNameEditText = contactDetailedBinding.editLastName
                    val phoneEditText = contactDetailedBinding.editPhone

                    val lastNameText = lastNameEditText.text
                    if (lastNameText == null || lastNameText.length == 0) {
                        lastNameEditText.setError(ContextCompat.getString(
                            contactDetailedFormHolder.context,
                            ResourceIds.txt_error_please_enter_your_name
                        ))
                    } else {
                        val phoneText = phoneEditText.text
                        if (phoneText == null || phoneText.length == 0) {
                            phoneEditText.setError(ContextCompat.getString(
                                contactDetailedFormHolder.context,
                                ResourceIds.txt_error_please_enter_phone
                            ))
                        } else {
                            val firstName = firstNameEditText.text.toString()
                            val lastName = lastNameEditText.text.toString()
                            val phoneList = ArrayList<Phone>()
                            // The single phone and the single email are both typed WORK through
                            // the shared phoneWorkType value. The email and website entries are
                            // added even when their fields are empty.
                            val phoneWorkType = ContactType.WORK
                            phoneList.add(Phone(phoneEditText.text.toString(), phoneWorkType))
                            val emailList = ArrayList<Email>()
                            val email = contactDetailedBinding.editEmail.text.toString()
                            emailList.add(Email(email, "", "", "", phoneWorkType))

                            val company = contactDetailedBinding.editCompanyName.text.toString()
                            val jobTitle = contactDetailedBinding.editJobTitle.text.toString()
                            val addressLine = contactDetailedBinding.editStreetNumber.text.toString()
                            val street = contactDetailedBinding.editState.text.toString()
                            val city = contactDetailedBinding.editCity.text.toString()
                            val postalCode = contactDetailedBinding.editZipCode.text.toString()
                            val country = contactDetailedBinding.editCountry.text.toString()

                            val urls = ArrayList<String>()
                            urls.add(contactDetailedBinding.editWebsite.text.toString())

                            // These loops mirror kind 2, turning each ContactType into its enum
                            // name with "HOME" for null. Here every entry yields "WORK", since
                            // both were created with WORK.
                            val cardPhoneList = ArrayList<PhoneNumber>()
                            for (phone in phoneList) {
                                val number = phone.number
                                val type = phone.type
                                val typeName = if (type != null) type.name else null
                                val phoneType = if (typeName != null) typeName else "HOME"
                                cardPhoneList.add(PhoneNumber(number, phoneType))
                            }
                            val cardEmailList = ArrayList<EmailEntry>()
                            for (emailItem in emailList) {
                                val emailAddress = emailItem.email
                                val type = emailItem.type
                                val typeName = if (type != null) type.name else null
                                val emailType = if (typeName != null) typeName else "HOME"
                                cardEmailList.add(EmailEntry(emailAddress, emailType))
                            }

                            // Address is "addressLine street postalCode city country"
                            val structuredAddress = StringBuilder().append(addressLine).append(" ").append(street).append(" ")
                                .append(postalCode).append(" ").append(city).append(" ").append(country).toString()
                            // Empty optional address parts keep their separating spaces: parts A,
                            // B, an empty postal code, C and D give "A B  C D" with a double
                            // space. The display name joins the first and last names with one
                            // space.
                            val displayName = firstName + " " + lastName
                            // The argument position that carries the note in kind 2 is null here,
                            // and the ContactCard below takes no note, so this form produces
                            // contacts without notes.
                            val contact = Contact(
                                displayName,
                                null,
                                phoneList,
                                emailList,
                                company,
                                jobTitle,
                                structuredAddress,
                                null,
                                urls,
                                null,
                                null,
                                null
                            )

                            // ContactCard is encoded for rawValue from the contact's name,
                            // company, title and address together with the mapped phones, emails
                            // and the local urls list, the same list given to Contact.
                            val finalCard = ContactCard(
                                contact.name,
                                contact.companyName,
                                contact.jobTitle,
                                cardPhoneList,
                                cardEmailList,
                                contact.address,
                                urls
                            )

                            val encodedCard = finalCard.encode()
                            val barcodeDetails = BarcodeDetails(
                                format = Format.QR_CODE,
                                type = Type.TYPE_CONTACT,
                                timeStamp = ViewFinder.currentDate(),
                                rawValue = encodedCard,
                                contact = contact
                            )

                            val listener = contactDetailedFormHolder.qrCodeGenerateListener

                            if (listener != null) {
                                listener.openEditor(barcodeDetails)
                            }
                        }
                    }

                }
            }
            7 -> {
                // Kind 7 checks only that the field is non-empty. It then turns a bare handle into
                // a full profile address, chosen by the form's qrDataType.
                val socialMediaFormHolder = this.target as SocialMediaFormHolder
                val socialEditText = socialMediaFormHolder.binding.editLink

                val socialText = socialEditText.text
                if (socialText == null || socialText.length == 0) {
                    socialEditText.setError(ContextCompat.getString(
                        socialMediaFormHolder.context,
                        ResourceIds.txt_error_please_enter_url
                    ))
                } else {
                    var socialUrlText = socialEditText.text.toString()
                    // Prefix the handle with the network's profile URL unless it is already there
                    when (socialMediaFormHolder.qrDataType.ordinal) {
                        // The branches depend on enum declaration order: ordinals 11 to 23, except
                        // 13, each get a prefix, and reordering the enum changes which prefix
                        // applies. The check is case-sensitive because ignoreCase is false, so
                        // text that starts with the prefix in different letter case gets the
                        // prefix added again.
                        11 -> {
                            if (!socialUrlText.startsWith("https://www.facebook.com/", false))
                                socialUrlText = "https://www.facebook.com/" + socialUrlText
                        }
                        12 -> {
                            if (!socialUrlText.startsWith("https://www.instagram.com/", false))
                                socialUrlText = "https://www.instagram.com/" + socialUrlText
                        }
                        14 -> {
                            if (!socialUrlText.startsWith("https://www.youtube.com/", false))
                                socialUrlText = "https://www.youtube.com/" + socialUrlText
                        }
                        15 -> {
                            // This branch adds a URI scheme instead of a web prefix, so the result
                            // is "skype:" followed by the entered name.
                            if (!socialUrlText.startsWith("skype:", false))
                                socialUrlText = "skype:" + socialUrlText
                        }
                        16 -> {
                            if (!socialUrlText.startsWith("https://www.pinterest.com/", false))
                                socialUrlText = "https://www.pinterest.com/" + socialUrlText
                        }
                        17 -> {
                            if (!socialUrlText.startsWith("https://www.linkedin.com/in/", false))
                                socialUrlText = "https://www.linkedin.com/in/" + socialUrlText
                        }
                        18 -> {
                            if (!socialUrlText.startsWith("https://www.m.me/", false))
                                socialUrlText = "https://www.m.me/" + socialUrlText
                        }
                        19 -> {
                            if (!socialUrlText.startsWith("https://www.snapchat.com/add/", false))
                                socialUrlText = "https://www.snapchat.com/add/" + socialUrlText
                        }
                        20 -> {
                            if (!socialUrlText.startsWith("https://www.twitter.com/", false))
                                socialUrlText = "https://www.twitter.com/" + socialUrlText
                        }
                        21 -> {
                            if (!socialUrlText.startsWith("https://www.tiktok.com/@", false))
                                socialUrlText = "https://www.tiktok.com/@" + socialUrlText
                        }
                        22 -> {
                            if (!socialUrlText.startsWith("https://t.me/", false))
                                socialUrlText = "https://t.me/" + socialUrlText
                        }
                        23 -> {
                            if (!socialUrlText.startsWith("https://www.paypal.me/", false))
                                socialUrlText = "https://www.paypal.me/" + socialUrlText
                        }
                        else -> {
                        }
                    }
                    // Locale.ROOT keeps the lowercasing independent of the device language, so an
                    // enum name ABC_DEF always becomes abc_def, which is used as the Url label.
                    val socialType = socialMediaFormHolder.qrDataType.name.lowercase(Locale.ROOT)
                    val socialUrl = Url(socialType, socialUrlText)
                    // Every social link, whatever its network, is stored as TYPE_URL with the
                    // prefixed text as its payload.
                    val socialDetails = BarcodeDetails(
                        format = Format.QR_CODE,
                        type = Type.TYPE_URL,
                        timeStamp = ViewFinder.currentDate(),
                        rawValue = socialUrl.url,
                        url = socialUrl
                    )
                    val listener = socialMediaFormHolder.qrCodeGenerateListener

                    if (listener != null) {
                        listener.openEditor(socialDetails)
                    }
                }
            }
            8 -> {
                // Kind 8 reads the artist from the third field and the song from the fourth. Their
                // errors use the hint strings as messages, and the artist is checked first.
                val spotifyFormHolder = this.target as SpotifyFormHolder
                val binding = spotifyFormHolder.binding
                val artistEditText = binding.third

                val artistText = artistEditText.text
                if (artistText == null || artistText.length == 0) {
                    artistEditText.setError(ContextCompat.getString(
                        spotifyFormHolder.context,
                        ResourceIds.txt_hint_enter_artist_id
                    ))
                } else {
                    val songEditText = binding.fourth as TextInputEditText
                    val songText = songEditText.text
                    if (songText == null || songText.length == 0) {
                        songEditText.setError(ContextCompat.getString(
                            spotifyFormHolder.context,
                            ResourceIds.txt_hint_enter_song_id
                        ))
                    } else {
                        // The Editables are concatenated through their string form: artist A1 and
                        // song S1 give "spotify:search:A1;S1". The result is stored as plain
                        // TYPE_TEXT, with the same string as both payload and text.
                        val spotifyContent = "spotify:search:" + artistEditText.text + ";" + songEditText.text
                        val details = BarcodeDetails(
                            format = Format.QR_CODE,
                            type = Type.TYPE_TEXT,
                            timeStamp = ViewFinder.currentDate(),
                            rawValue = spotifyContent,
                            text = spotifyContent
                        )
                        val listener = spotifyFormHolder.qrCodeGenerateListener
                        if (listener != null) {
                            listener.openEditor(details)
                        }
                    }
                }
            }
            9 -> {
                // Kind 9 stores the entered text unchanged as both rawValue and the structured
                // text.
                val textFormHolder = this.target as TextFormHolder
                val textFormBinding = textFormHolder.binding
                val textEditText = textFormBinding.editText
                val text = textEditText.text
                if (text == null || text.length == 0) {
                    textEditText.setError(
                        ContextCompat.getString(
                            textFormHolder.context,
                            ResourceIds.txt_error_please_enter_text
                        )
                    )
                } else {
                    val plainText = textEditText.text.toString()
                    val details = BarcodeDetails(
                        format = Format.QR_CODE,
                        type = Type.TYPE_TEXT,
                        timeStamp = ViewFinder.currentDate(),
                        rawValue = plainText,
                        text = plainText
                    )

                    val listener = textFormHolder.qrCodeGenerateListener
                    if (listener != null) {
                        listener.openEditor(details)
                    }
                }
            }
            10 -> {
                // Kind 10 runs the same two checks as the map-link path of kind 4: first
                // non-empty, then a scheme URLUtil accepts. The link is stored under the label
                // "link".
                val linkFormHolder = this.target as LinkFormHolder
                val binding = linkFormHolder.binding
                val linkEditText = binding.third
                val text = linkEditText.text
                if (text == null || text.length == 0) {
                    linkEditText.setError(
                        ContextCompat.getString(
                            linkFormHolder.context,
                            ResourceIds.txt_error_please_enter_url
                        )
                    )
                } else {
                    if (!URLUtil.isValidUrl(linkEditText.text.toString())) {
                        linkEditText.setError(
                            ContextCompat.getString(
                                linkFormHolder.context,
                                ResourceIds.txt_error_please_enter_valid_url
                            )
                        )
                    } else {
                        val linkUrl = Url("link", linkEditText.text.toString())

                        val details = BarcodeDetails(
                            format = Format.QR_CODE,
                            type = Type.TYPE_URL,
                            timeStamp = ViewFinder.currentDate(),
                            rawValue = linkUrl.url,
                            url = linkUrl
                        )

                        val listener = linkFormHolder.qrCodeGenerateListener

                        if (listener != null) {
                            listener.openEditor(details)
                        }
                    }
                }
            }
            11 -> {
                // Kind 11 requires the SSID first. The password is checked only afterwards, and
                // only for the encryption types that need one.
                val wifiFormHolder = this.target as WifiFormHolder
                val wifiBinding = wifiFormHolder.binding
                val ssidEditText = wifiBinding.editSsid
                val ssidText = ssidEditText.text
                if (ssidText != null && ssidText.length != 0) {
                    val passwordEditText = wifiBinding.editPassword
                    val passwordText = passwordEditText.text
                    // A password is required for WEP and WPA. OPEN, the fallback below, takes none.
                    val checkedType = wifiBinding.btnGroupEncryption.checkedButtonId
                    val needsPassword = checkedType == wifiBinding.btnWep.id ||
                        checkedType == wifiBinding.btnWpa.id
                    // && binds tighter than ||, so this reads "password non-empty or no password
                    // needed". With WPA checked and an empty password, the error on the password
                    // field shows. With OPEN checked, or no button checked, an empty password
                    // passes.
                    if (passwordText != null && passwordText.length != 0 || !needsPassword) {
                        val ssid = ssidEditText.text.toString()
                        val wifiPassword = passwordEditText.text.toString()
                        val isHidden = wifiBinding.switchHiddenNetwork.isChecked
                        // The checked id is read again and mapped to an EncryptionType. An id
                        // matching none of the three buttons, including the case where none is
                        // checked, falls back to OPEN, consistent with needsPassword being false
                        // there.
                        val checkedId = wifiBinding.btnGroupEncryption.checkedButtonId
                        val encType: EncryptionType
                        if (checkedId == wifiBinding.btnOpen.id) {
                            encType = EncryptionType.OPEN
                        } else if (checkedId == wifiBinding.btnWep.id) {
                            encType = EncryptionType.WEP
                        } else if (checkedId == wifiBinding.btnWpa.id) {
                            encType = EncryptionType.WPA
                        } else {
                            encType = EncryptionType.OPEN
                        }

                        // The password text is carried along even for OPEN, so anything typed
                        // before switching to OPEN still goes into both WiFi and WifiConfig.
                        val wiFi = WiFi(ssid, wifiPassword, isHidden, encType)
                        // WifiConfig's encode() produces the QR payload from the same four values
                        // held by the WiFi object stored as wiFi.
                        val wifiContent = WifiConfig(ssid, wifiPassword, isHidden, encType).encode()
                        val wifiBarcodeDetails = BarcodeDetails(
                            format = Format.QR_CODE,
                            type = Type.TYPE_WIFI,
                            timeStamp = ViewFinder.currentDate(),
                            rawValue = wifiContent,
                            wiFi = wiFi
                        )

                        // Unlike the other form branches, the listener is cast to
                        // QrCodeGenerateActivity before openEditor is called, so for this form it
                        // must be that activity.
                        val listener = wifiFormHolder.qrCodeGenerateListener
                        if (listener != null) {
                            (listener as QrCodeGenerateActivity).openEditor(wifiBarcodeDetails)
                        }
                    } else {
                        passwordEditText.setError(
                            ContextCompat.getString(
                                wifiFormHolder.context,
                                ResourceIds.txt_error_please_enter_password
                            )
                        )
                    }
                } else {
                    ssidEditText.setError(
                        ContextCompat.getString(
                            wifiFormHolder.context,
                            ResourceIds.txt_error_please_enter_ssid
                        )
                    )
                }
            }

            12 -> {
                // The ad object and the clicked view are passed on unchanged; nothing else happens
                // in this branch.
                MaxNativeAdView.b(this.target as MaxNativeAd, view)
            }

            13 -> {
                // Switches the date picker between calendar and text input mode
                val picker = this.target as com.google.android.material.datepicker.u_2
                picker.A.setEnabled(picker.g().b0())
                picker.y.toggle()
                // Flips between 1 and 0: a value of 1 becomes 0, and any other value, not only 0,
                // becomes 1.
                picker.n = if (picker.n != 1) 1 else 0
                picker.k(picker.y)
                picker.j()
            }

            14 -> {
                // Clears the text field's content
                val clearTextDelegate = this.target as com.google.android.material.textfield.c_2
                // Nothing happens when there is no edit text. A null Editable skips only the
                // clearing step, and q() still runs.
                val editText = clearTextDelegate.i
                if (editText != null) {
                    val text = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    clearTextDelegate.q()
                }
            }

            15 -> {
                (this.target as com.google.android.material.textfield.i).u()
            }

            16 -> {
                // Toggles password visibility while keeping the cursor position
                val passwordDelegate = this.target as com.google.android.material.textfield.u_2
                val editText = passwordDelegate.f
                if (editText != null) {
                    // The selection end is read before the transformation method is swapped and
                    // restored afterwards. TextView reports -1 when there is no cursor or
                    // selection, and the >= 0 test skips that case.
                    val selectionEnd = editText.selectionEnd
                    if (editText != null && editText.transformationMethod is PasswordTransformationMethod) {
                        // An applied PasswordTransformationMethod means the text is hidden, so
                        // removing it reveals the text. Any other transformation, or none, is
                        // replaced by the shared password instance, which hides it.
                        passwordDelegate.f.transformationMethod = null
                    } else {
                        passwordDelegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd)
                    }
                    passwordDelegate.q()
                }
            }

            17 -> {
                // The dialog and the clicked view go to RatingDialog.handleClick, which decides
                // what the click means.
                RatingDialog.handleClick(this.target as RatingDialog, view)
            }

            18 -> {
                // Starts QrCodeScannerActivity with an explicit intent. MainActivity is not
                // finished, so it stays below the scanner on the back stack.
                val context: Context = this.target as MainActivity
                context.startActivity(Intent(context, QrCodeScannerActivity::class.java))
            }
            19 -> {
                // Kinds 19 and 20 close their activity, returning to whatever screen started it.
                val activity: Activity = this.target as QrCodeGenerateActivity
                activity.finish()
            }
            20 -> {
                val activity: Activity = this.target as QrCodeTypeActivity
                activity.finish()
            }
            21 -> {
                val homeFragment = this.target as HomeFragment
                // When no purchaseLauncher is set, the click does nothing. Otherwise
                // PurchaseActivity is launched through it, with requireActivity() as the intent's
                // context, which throws IllegalStateException if the fragment is not attached.
                val purchaseLauncher = homeFragment.purchaseLauncher
                if (purchaseLauncher != null) {
                    val activity = homeFragment.requireActivity()
                    purchaseLauncher.launch(Intent(activity, PurchaseActivity::class.java))
                }
            }
            22 -> {
                // The target and the clicked view are passed on unchanged.
                E8.a(this.target as E8, view)
            }
            else -> {
                // Every kind not matched above, including negative values and values above 22,
                // ends here.
                x2.a(this.target as x2, view)
            }
        }
    }
}
