/*
 * Builds the input screen for one kind of QR content. onCreate reads a data type, an optional
 * template and optional plain text from the launching Intent. A when over the type then picks a
 * form view, inflates its layout into it, checks that every expected child view exists, wires a
 * binding, padding and click or text listeners, and adds the form to binding.container. The
 * activity hands itself to each form as its QrCodeGenerateListener. openEditor passes a
 * BarcodeDetails and the stored template to QrCodeEditorActivity through an activity-result
 * launcher whose callback finishes this screen, and openNextScreen finishes it directly. The three
 * nullable fields are filled in onCreate before any form is built, and only later code reads them.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.BaseActivity
import app.billing.ViewBindingSupplier
import app.databinding.QrCodeGenerateBinding
import card.MyCardFields
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.CountryCodeData
import com.privevel.support.model.TemplateData
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.getCountryCodeList
import app.util.QrDataType
import app.util.TextWatcherAdapter
import app.util.dpToPxFloat
import app.util.getCountryCode
import app.util.getQrDataTypeExtra
import app.util.getTemplateExtra
import app.util.setMaxLength
import app.factory.ProviderFactory
import app.listeners.AppsFormView
import app.listeners.BarcodeTypeClickListener
import app.listeners.CallbackHandler
import app.listeners.ClickDispatcher
import app.listeners.ContactDetailedFormHolder
import app.listeners.ContactFormHolder
import app.listeners.EmailFormHolder
import app.listeners.EventCalendarLayout
import app.listeners.GeoFormHolder
import app.listeners.LinkFormHolder
import app.listeners.MessageFormView
import app.listeners.PhoneFormHolder
import app.listeners.ShareClickListener
import app.listeners.SocialMediaFormHolder
import app.listeners.SpotifyFormHolder
import app.listeners.TextFormHolder
import app.listeners.ToggleCheckListener
import app.listeners.WhatsappClickListener
import app.listeners.WhatsappFormView
import app.listeners.WifiFormHolder
import bindings.AppsFormBinding
import bindings.ContactFormBinding
import bindings.LocationFormBinding
import holders.FormBinding
import inputs.InputFormBinding
import app.dispatch.Dispatcher
import java.util.Locale
import app.qrcode.handlers.QrCodeGenerateListener
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppClass
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity
import app.res2.LayoutIds
import app.res2.ViewIds
import social.SocialMediaBinding
import textform.TextFormBinding
import app.views.ViewLookup
import whatsapp.WhatsappFields

/**
 * Adds one form per onCreate to binding.container, chosen by the qr_data_type extra. It implements
 * QrCodeGenerateListener, whose openNextScreen is overridden at the end. Every branch that adds a
 * form also stores this activity as that form's qrCodeGenerateListener, so the form and the screen
 * stay connected through that interface.
 */
class QrCodeGenerateActivity : BaseActivity(), QrCodeGenerateListener {

    /**
     * Created on first access, which is the setContentView call in onCreate, so the supplier runs
     * only once the activity exists. The result is narrowed with as, so a supplier that returns
     * another binding class throws ClassCastException at that first access and not later. The
     * default lazy initializer is synchronized, but it is only touched on the main thread here.
     */
    val binding: QrCodeGenerateBinding by lazy {
        ViewBindingSupplier(this, 14).invoke() as QrCodeGenerateBinding
    }
    /**
     * Stays null when the Intent carries no readable qr_data_type extra, and onCreate then reaches
     * the when's else branch. The PHONE/VIBER, TEXT/CRYPTO and social-media branches also copy it
     * onto their holder, so those forms learn the exact type they serve.
     */
    private var qrDataType: QrDataType? = null
    /**
     * Filled only when the Intent has a qr_data_template extra. Whatever it holds at that point,
     * including null, is forwarded by openEditor under the same key. A template given to this
     * screen therefore travels on to the editor unchanged in meaning.
     */
    private var templateData: TemplateData? = null
    /**
     * Read from the plain_text extra and used only by the TEXT and CRYPTO branch, where it is
     * assigned to the form's mPlainText. Every other form is built without it.
     */
    private var plainText: String? = null

    companion object {

        /**
         * The integer 0 passed to CallbackHandler in the email branch, to ShareClickListener and
         * WhatsappClickListener for the country-code field, and to ToggleCheckListener in the
         * location branch. Other call sites of those classes pass literals such as 1 or 2, so
         * changing this constant changes only these four call sites together.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Registered in a property initializer, which runs while the activity is being constructed and
     * so before it reaches STARTED, as the Activity Result API requires. Moving this into a click
     * handler would throw. The callback ignores the result code and data, so returning from the
     * editor for any reason, Back included, also closes this screen.
     */
    private val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
    }

    /**
     * Starts QrCodeEditorActivity with an explicit Intent that carries the generated
     * BarcodeDetails and the template this screen received. Launching through editorLauncher
     * instead of startActivity keeps this screen underneath while the editor is open. When the
     * editor hands back any result, this screen finishes as well, so Back from the editor does not
     * return to the form.
     */
    fun openEditor(qrCodeDetails: BarcodeDetails) {
        Intent(this@QrCodeGenerateActivity, QrCodeEditorActivity::class.java).apply {
            // Extras are looked up by key, so this string and the key read on the receiving side
            // must stay identical, or the editor starts without its input.
            putExtra("qrcode_details", qrCodeDetails)
            // Reuses the qr_data_template key that onCreate reads, so the template is passed on
            // under the same name. When no template arrived, templateData is still null here.
            putExtra("qr_data_template", templateData)
            // launch is called inside apply, where this refers to the Intent being built and not
            // to the activity, which is why the Intent itself is what gets launched.
            editorLauncher.launch(this)
        }
    }

    /**
     * Each branch that inflates a layout either returns from onCreate after adding its form or
     * throws. Only WIFI, CALENDAR and the else branch end by running off the end of the when.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First use of binding, so the lazy supplier runs here. The root must be set as content
        // before the toolbar and container from the same binding are used further down.
        setContentView(binding.root)
        val root = binding.root
        // Window inset handling for the root is handed to a Dispatcher instance attached through
        // ViewCompat, so the listener is installed the same way on every supported API level.
        ViewCompat.setOnApplyWindowInsetsListener(root, Dispatcher(6))
        val appClass = application as AppClass
        val intent = intent
        // On API 33 (TIRAMISU) and above, the extra is read through getQrDataTypeExtra. Below
        // that, the deprecated getSerializableExtra is used with as?, so a missing extra, or one
        // of another class, yields null instead of throwing. Either way, a null type ends in the
        // final else of the when.
        qrDataType =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getQrDataTypeExtra() else intent.getSerializableExtra(
                "qr_data_type"
            ) as? QrDataType) as QrDataType?
        if (intent.hasExtra("qr_data_template")) {
            // Guarded by hasExtra, so templateData stays null when the key is absent. The older
            // path reads any Parcelable and then narrows it with as TemplateData?, so a stored
            // Parcelable of another class throws ClassCastException here and not later in
            // openEditor.
            templateData = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getTemplateExtra() as Parcelable? else intent.getParcelableExtra<Parcelable>(
                "qr_data_template"
            )) as TemplateData?
        }
        // getStringExtra returns null when the key maps to a value that is not a String, so
        // plainText stays nullable even after hasExtra succeeds.
        if (intent.hasExtra("plain_text")) {
            plainText = intent.getStringExtra("plain_text")
        }
        // Must run before the next line, which reaches the toolbar only through supportActionBar.
        // Hiding the title there lets the forms' own title views carry the heading.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Taps on the navigation icon go to a BarcodeTypeClickListener built for the activity
        // itself with argument 19. The same class also serves the generate buttons of the inflated
        // forms, and each form passes its own integer argument.
        binding.toolbar.setNavigationOnClickListener(BarcodeTypeClickListener(this, 19))
        // Each QR data type gets its own input form; a missing view in a form layout is fatal
        when (qrDataType) {
            // A missing type reaches the final else and closes the screen without showing a form.
            QrDataType.WIFI -> {
                // WIFI builds its form with the one-argument constructor and inflates and looks up
                // nothing here, so no missing-view check applies to it. There is no return, so the
                // when ends after addView and onCreate completes normally.
                val wifiFormHolder = WifiFormHolder(this)
                wifiFormHolder.qrCodeGenerateListener = this
                binding.container.addView(wifiFormHolder)
            }

            QrDataType.EMAIL -> {
                // Most forms use this three-argument constructor with a null attribute set and a
                // zero default style. They then receive their content by inflation on the next
                // line instead of from attributes.
                val emailView = EmailFormHolder(this, null, 0)
                // With a root and no attachToRoot argument, inflate attaches the layout's views as
                // children of emailView. That attachment is what lets findChildViewById find them
                // inside the holder.
                LayoutInflater.from(this).inflate(LayoutIds.layout_email, emailView)
                // viewId is overwritten just before each lookup, so it always names the last id
                // tried. If editEmailId were absent from layout_email, its lookup would return
                // null, its ?.let body would never run, control would fall through to the throw
                // below, and the message would name editEmailId.
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, emailView) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editEmailCC
                    (ViewLookup.findChildViewById(viewId, emailView) as TextInputEditText?)?.let { editEmailCC ->
                        viewId = ViewIds.editEmailId
                        (ViewLookup.findChildViewById(viewId, emailView) as TextInputEditText?)?.let { editEmailId ->
                            viewId = ViewIds.editMessage
                            (ViewLookup.findChildViewById(viewId, emailView) as TextInputEditText?)?.let { editMessage ->
                                viewId = ViewIds.editSubject
                                (ViewLookup.findChildViewById(viewId, emailView) as TextInputEditText?)?.let { editSubject ->
                                    viewId = ViewIds.textEmailCC
                                    (ViewLookup.findChildViewById(viewId, emailView) as MaterialTextView?)?.let {
                                        // textEmailCC, textEmailCounter and the label views that
                                        // follow are only checked for presence, and their values
                                        // are not kept. Removing any of them from layout_email
                                        // still makes this branch throw.
                                        viewId = ViewIds.textEmailCounter
                                        (ViewLookup.findChildViewById(viewId, emailView) as MaterialTextView?)?.let {
                                            viewId = ViewIds.textEmailId
                                            (ViewLookup.findChildViewById(viewId, emailView) as MaterialTextView?)?.let {
                                                // The four TextInputLayout wrappers are required as
                                                // well, in this fixed order. When several views are
                                                // missing, only the first one reached in this order
                                                // appears in the error.
                                                viewId = ViewIds.textLayoutEmailCC
                                                (ViewLookup.findChildViewById(viewId, emailView) as TextInputLayout?)?.let {
                                                    viewId = ViewIds.textLayoutEmailId
                                                    (ViewLookup.findChildViewById(viewId, emailView) as TextInputLayout?)?.let {
                                                        viewId = ViewIds.textLayoutMessage
                                                        (ViewLookup.findChildViewById(viewId, emailView) as TextInputLayout?)?.let {
                                                            viewId = ViewIds.textLayoutSubject
                                                            (ViewLookup.findChildViewById(viewId, emailView) as TextInputLayout?)?.let {
                                                                viewId = ViewIds.textMessage
                                                                (ViewLookup.findChildViewById(viewId, emailView) as MaterialTextView?)?.let {
                                                                    viewId = ViewIds.textMessageCounter
                                                                    (ViewLookup.findChildViewById(viewId, emailView) as MaterialTextView?)?.let { textMessageCounter ->
                                                                        viewId = ViewIds.textSubTitle
                                                                        (ViewLookup.findChildViewById(viewId, emailView) as MaterialTextView?)?.let {
                                                                            viewId = ViewIds.textSubject
                                                                            (ViewLookup.findChildViewById(viewId, emailView) as MaterialTextView?)?.let {
                                                                                viewId = ViewIds.textTitle
                                                                                (ViewLookup.findChildViewById(viewId, emailView) as MaterialTextView?)?.let {
                                                                                    // ProviderFactory receives the holder, the generate
                                                                                    // button, the four edit fields and
                                                                                    // textMessageCounter, but none of the wrapper or
                                                                                    // label views checked above. The form reaches its
                                                                                    // inputs through emailView.binding from here on.
                                                                                    emailView.binding = ProviderFactory(
                                                                                        emailView,
                                                                                        button,
                                                                                        editEmailCC,
                                                                                        editEmailId,
                                                                                        editMessage,
                                                                                        editSubject,
                                                                                        textMessageCounter
                                                                                    )
                                                                                    // Gives 16 dp of horizontal padding and leaves top
                                                                                    // and bottom at 0. toInt() drops the fraction of the
                                                                                    // Float result, so 42.7 becomes 42 pixels. Every
                                                                                    // inflated form repeats this step with the same
                                                                                    // value.
                                                                                    val padding = dpToPxFloat(16.0f).toInt()
                                                                                    emailView.setPadding(padding, 0, padding, 0)
                                                                                    // The email message is capped at 200 characters. The
                                                                                    // TEXT/CRYPTO form uses 500 and the MESSAGE form
                                                                                    // 160, each set on its own field.
                                                                                    setMaxLength(editMessage, 200)
                                                                                    // The counter callback is attached only to
                                                                                    // editMessage, so typing in the subject, address or
                                                                                    // CC fields does not trigger it. The CallbackHandler
                                                                                    // here takes DEFAULT_INDEX, while the MESSAGE and
                                                                                    // TEXT forms pass 1 and 2.
                                                                                    val counterCallback = CallbackHandler(emailView, DEFAULT_INDEX)
                                                                                    editMessage.addTextChangedListener(TextWatcherAdapter(counterCallback, 0))
                                                                                    // Generate taps on this form go to
                                                                                    // BarcodeTypeClickListener with argument 3, bound to
                                                                                    // emailView and not to the activity.
                                                                                    button.setOnClickListener(BarcodeTypeClickListener(emailView, 3))
                                                                                    // Assigned before addView, so the listener is
                                                                                    // already in place by the time the form is on screen
                                                                                    // and can be tapped.
                                                                                    emailView.qrCodeGenerateListener =
                                                                                        this@QrCodeGenerateActivity
                                                                                    // The form becomes visible here. The return that
                                                                                    // follows leaves onCreate at once, which keeps the
                                                                                    // success path from reaching the throw after the
                                                                                    // nested lookups.
                                                                                    binding.container.addView(emailView)
                                                                                    return
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup above returned null. getResourceName turns the id
                // into its full resource name for the message, in the package:id/editSubject form
                // when editSubject is the one missing. An id that the resources do not know would
                // instead make this call throw Resources.NotFoundException.
                val resources = emailView.resources
                // Nothing catches this exception in onCreate, so the screen fails to start instead
                // of showing a form with unwired fields.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // The URL layout must contain layoutUrls, a LinearLayout whose children are wired one
            // by one below, plus editLink, the single text field the binding stores.
            QrDataType.URL -> {
                val urlFormHolder = LinkFormHolder(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_url, urlFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, urlFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editLink
                    (ViewLookup.findChildViewById(viewId, urlFormHolder) as TextInputEditText?)?.let { editLink ->
                        viewId = ViewIds.layoutUrls
                        (ViewLookup.findChildViewById(viewId, urlFormHolder) as LinearLayout?)?.let { layout ->
                            viewId = ViewIds.textCom
                            (ViewLookup.findChildViewById(viewId, urlFormHolder) as MaterialTextView?)?.let {
                                viewId = ViewIds.textHttp
                                (ViewLookup.findChildViewById(viewId, urlFormHolder) as MaterialTextView?)?.let {
                                    viewId = ViewIds.textHttps
                                    (ViewLookup.findChildViewById(viewId, urlFormHolder) as MaterialTextView?)?.let {
                                        viewId = ViewIds.textLayoutLink
                                        (ViewLookup.findChildViewById(viewId, urlFormHolder) as TextInputLayout?)?.let {
                                            viewId = ViewIds.textSubTitle
                                            (ViewLookup.findChildViewById(viewId, urlFormHolder) as MaterialTextView?)?.let {
                                                viewId = ViewIds.textTitle
                                                (ViewLookup.findChildViewById(viewId, urlFormHolder) as MaterialTextView?)?.let {
                                                    viewId = ViewIds.textUrlId
                                                    (ViewLookup.findChildViewById(viewId, urlFormHolder) as MaterialTextView?)?.let {
                                                        viewId = ViewIds.textWWW
                                                        (ViewLookup.findChildViewById(viewId, urlFormHolder) as MaterialTextView?)?.let {
                                                            // FormBinding is given the holder, the button,
                                                            // editLink and the layoutUrls container. The SPOTIFY
                                                            // branch reuses the same class with two edit fields
                                                            // in the last positions.
                                                            val urlBinding = FormBinding(urlFormHolder, button, editLink, layout)
                                                            urlFormHolder.binding = urlBinding
                                                            val defaultType = QrDataType.WIFI
                                                            val padding = dpToPxFloat(16.0f).toInt()
                                                            urlFormHolder.setPadding(padding, 0, padding, 0)
                                                            // Walks every child of layoutUrls, whatever its
                                                            // type. With three children, indices 0, 1 and 2 each
                                                            // get their own ClickDispatcher, so each listener
                                                            // carries its own child view along with the holder.
                                                            var index = 0
                                                            while (index < layout.childCount) {
                                                                // i3 holds the next index and is written back at the
                                                                // end of the body, so the loop advances by exactly
                                                                // one per child and stops when index equals
                                                                // childCount.
                                                                val i3 = index + 1
                                                                // getChildAt returns null only for an index outside
                                                                // 0 until childCount. The loop condition keeps index
                                                                // inside that range, so the elvis throw stands as a
                                                                // guard.
                                                                val textView = layout.getChildAt(
                                                                    index
                                                                ) ?: throw IndexOutOfBoundsException()
                                                                // ClickDispatcher with argument 2 receives both the
                                                                // holder and this child. setOnClickListener replaces
                                                                // any listener the inflated layout had given the
                                                                // child.
                                                                textView.setOnClickListener(
                                                                    ClickDispatcher(
                                                                        2,
                                                                        urlFormHolder,
                                                                        textView
                                                                    )
                                                                )
                                                                index = i3
                                                            }
                                                            (urlBinding.button as MaterialButton).setOnClickListener(
                                                                BarcodeTypeClickListener(urlFormHolder, 10)
                                                            )
                                                            // As in every inflated branch, the listener is set
                                                            // before addView and the return, so the form is
                                                            // complete when it appears.
                                                            urlFormHolder.qrCodeGenerateListener =
                                                                this@QrCodeGenerateActivity
                                                            binding.container.addView(urlFormHolder)
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only reached when a URL-form lookup failed. For example, when textWWW alone is
                // missing, every earlier lookup succeeds, viewId last holds textWWW, and the
                // message names it.
                val resources = urlFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // PHONE and VIBER share one holder class and one layout. The lookups and wiring are
            // identical for both, and only the qrDataType stored on the holder at the end differs.
            QrDataType.PHONE, QrDataType.VIBER -> {
                val phoneFormHolder = PhoneFormHolder(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_phone, phoneFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, phoneFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editPhone
                    (ViewLookup.findChildViewById(viewId, phoneFormHolder) as TextInputEditText?)?.let { editPhone ->
                        viewId = ViewIds.layoutCode
                        (ViewLookup.findChildViewById(viewId, phoneFormHolder) as TextInputLayout?)?.let {
                            viewId = ViewIds.layoutPhone
                            (ViewLookup.findChildViewById(viewId, phoneFormHolder) as LinearLayout?)?.let {
                                viewId = ViewIds.textCode
                                (ViewLookup.findChildViewById(viewId, phoneFormHolder) as TextInputEditText?)?.let { textCode ->
                                    viewId = ViewIds.textLayoutPhone
                                    (ViewLookup.findChildViewById(viewId, phoneFormHolder) as TextInputLayout?)?.let {
                                        viewId = ViewIds.textPhoneId
                                        (ViewLookup.findChildViewById(viewId, phoneFormHolder) as MaterialTextView?)?.let {
                                            viewId = ViewIds.textSubTitle
                                            (ViewLookup.findChildViewById(viewId, phoneFormHolder) as MaterialTextView?)?.let {
                                                viewId = ViewIds.textTitle
                                                (ViewLookup.findChildViewById(viewId, phoneFormHolder) as MaterialTextView?)?.let {
                                                    // InputFormBinding stores the button, editPhone and
                                                    // textCode. The MESSAGE branch uses a five-argument
                                                    // form of the same class with other fields.
                                                    val phoneInputBinding =
                                                        InputFormBinding(phoneFormHolder, button, editPhone, textCode)
                                                    phoneFormHolder.binding = phoneInputBinding
                                                    phoneFormHolder.qrDataType = QrDataType.PHONE
                                                    val padding = dpToPxFloat(16.0f).toInt()
                                                    phoneFormHolder.setPadding(padding, 0, padding, 0)
                                                    val context = phoneFormHolder.context
                                                    // getCountryCode supplies the device country value
                                                    // that each entry's code is compared with below. The
                                                    // list itself comes from getCountryCodeList on the
                                                    // same holder context.
                                                    val deviceCountryCode = getCountryCode(context)
                                                    val listContext = phoneFormHolder.context
                                                    val countryCodeList = listContext.getCountryCodeList()
                                                    // Preselect the country whose code matches the device's country
                                                    val matchingCodes = ArrayList<CountryCodeData>()
                                                    // Each entry's code is upper-cased with Locale.ROOT,
                                                    // so the result does not depend on the user's
                                                    // language, and is then compared case-sensitively.
                                                    // An entry with code in becomes IN and matches a
                                                    // device value of IN, but a device value of in would
                                                    // match no entry.
                                                    for (item in countryCodeList) {
                                                        val upperCode = item.code.uppercase(Locale.ROOT)
                                                        if (upperCode.equals(deviceCountryCode, false)) {
                                                            matchingCodes.add(item)
                                                        }
                                                    }
                                                    // Only the first match is used. With no match,
                                                    // textCode stays empty and countryCode keeps
                                                    // whatever value the holder already had.
                                                    if (matchingCodes.isNotEmpty()) {
                                                        phoneFormHolder.countryCode = matchingCodes[0]
                                                        // Shows the chosen entry as emoji, code and
                                                        // dial_code separated by single spaces. An entry
                                                        // with code IN and dial_code +91 shows its emoji
                                                        // followed by IN +91.
                                                        textCode.setText(
                                                            "%s %s %s".format(
                                                                matchingCodes[0].emoji,
                                                                matchingCodes[0].code,
                                                                matchingCodes[0].dial_code
                                                            )
                                                        )
                                                    }
                                                    // Two ShareClickListener instances share the same
                                                    // holder: DEFAULT_INDEX for taps on the country-code
                                                    // field and 1 for the generate button just below.
                                                    // Swapping the integers would swap which action each
                                                    // view triggers.
                                                    textCode.setOnClickListener(
                                                        ShareClickListener(phoneFormHolder, DEFAULT_INDEX)
                                                    )
                                                    (phoneInputBinding.button as MaterialButton).setOnClickListener(
                                                        ShareClickListener(phoneFormHolder, 1)
                                                    )
                                                    // PHONE and VIBER share this form, so the holder
                                                    // must learn which of the two it serves. qrDataType
                                                    // is non-null inside this branch, because a null
                                                    // type reaches the final else.
                                                    phoneFormHolder.qrDataType =
                                                        qrDataType ?: QrDataType.PHONE
                                                    phoneFormHolder.qrCodeGenerateListener =
                                                        this@QrCodeGenerateActivity
                                                    // The holder is a View and is given the activity's
                                                    // supportFragmentManager explicitly before it is
                                                    // added. The WHATSAPP branch does the same.
                                                    phoneFormHolder.supportFragmentManager =
                                                        supportFragmentManager
                                                    binding.container.addView(phoneFormHolder)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any missing phone-form view ends here. A layout without layoutCode, for example,
                // is reported as layoutCode, even though that wrapper is only checked and never
                // stored.
                val resources = phoneFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // TEXT and CRYPTO share this holder and layout. The branch builds TextFormBinding
            // field by field instead of passing the views to a constructor.
            QrDataType.TEXT, QrDataType.CRYPTO -> {
                val textFormHolder = TextFormHolder(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_text, textFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, textFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editText
                    (ViewLookup.findChildViewById(viewId, textFormHolder) as TextInputEditText?)?.let { editText ->
                        viewId = ViewIds.layoutClipData
                        (ViewLookup.findChildViewById(viewId, textFormHolder) as FrameLayout?)?.let { layoutClipData ->
                            viewId = ViewIds.textClipData
                            (ViewLookup.findChildViewById(viewId, textFormHolder) as MaterialTextView?)?.let {
                                viewId = ViewIds.textLayoutText
                                (ViewLookup.findChildViewById(viewId, textFormHolder) as TextInputLayout?)?.let {
                                    viewId = ViewIds.textSubTitle
                                    (ViewLookup.findChildViewById(viewId, textFormHolder) as MaterialTextView?)?.let { textSubTitle ->
                                        viewId = ViewIds.textText
                                        (ViewLookup.findChildViewById(viewId, textFormHolder) as MaterialTextView?)?.let { textText ->
                                            viewId = ViewIds.textTextCounter
                                            (ViewLookup.findChildViewById(viewId, textFormHolder) as MaterialTextView?)?.let { textTextCounter ->
                                                viewId = ViewIds.textTitle
                                                (ViewLookup.findChildViewById(viewId, textFormHolder) as MaterialTextView?)?.let { textTitle ->
                                                    val textBinding = TextFormBinding(0)
                                                    // Six fields are assigned. The generate button is
                                                    // not one of them and is wired directly with a click
                                                    // listener further down.
                                                    textBinding.editText = editText
                                                    textBinding.layoutClipData = layoutClipData
                                                    textBinding.textSubTitle = textSubTitle
                                                    textBinding.textText = textText
                                                    textBinding.textTextCounter = textTextCounter
                                                    textBinding.textTitle = textTitle
                                                    // The binding is attached before any of the holder's
                                                    // own methods, such as updateClipData(), are called
                                                    // in this branch.
                                                    textFormHolder.binding = textBinding
                                                    val defaultType = QrDataType.TEXT
                                                    textFormHolder.qrDataType = defaultType
                                                    val padding = dpToPxFloat(16.0f).toInt()
                                                    textFormHolder.setPadding(padding, 0, padding, 0)
                                                    // 500 characters for plain text, compared with 200
                                                    // for the email message and 160 for the MESSAGE
                                                    // form.
                                                    setMaxLength(editText, 500)
                                                    // CallbackHandler is built here with argument 2,
                                                    // compared with 0 for email and 1 for MESSAGE, and
                                                    // only editText gets the watcher.
                                                    editText.addTextChangedListener(TextWatcherAdapter(CallbackHandler(textFormHolder, 2), 0))
                                                    // Hidden before updateClipData() runs, so whatever
                                                    // visibility that call leaves on layoutClipData is
                                                    // the last one set during onCreate.
                                                    layoutClipData.visibility = View.GONE
                                                    // Runs before mPlainText is assigned below, so at
                                                    // this point the holder has not yet received the
                                                    // Intent's plain text.
                                                    textFormHolder.updateClipData()
                                                    button.setOnClickListener(
                                                        BarcodeTypeClickListener(textFormHolder, 9)
                                                    )
                                                    textFormHolder.qrCodeGenerateListener =
                                                        this@QrCodeGenerateActivity
                                                    // Null when the Intent had no plain_text extra. This
                                                    // is the only branch that passes the value on.
                                                    textFormHolder.mPlainText = plainText
                                                    // TEXT and CRYPTO share this form. The provisional
                                                    // TEXT value set above is replaced by the actual
                                                    // type here. qrDataType cannot be null in this
                                                    // branch.
                                                    textFormHolder.qrDataType = qrDataType ?: defaultType
                                                    binding.container.addView(textFormHolder)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resources = textFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // Unlike PHONE and WHATSAPP, this form has no country-code picker. Its layout needs
            // editPhone and editText plus their labels, wrappers and the counter view.
            QrDataType.MESSAGE -> {
                val messageFormView = MessageFormView(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_message, messageFormView)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, messageFormView) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editPhone
                    (ViewLookup.findChildViewById(viewId, messageFormView) as TextInputEditText?)?.let { editPhone ->
                        viewId = ViewIds.editText
                        (ViewLookup.findChildViewById(viewId, messageFormView) as TextInputEditText?)?.let { editText ->
                            viewId = ViewIds.textLayoutPhone
                            (ViewLookup.findChildViewById(viewId, messageFormView) as TextInputLayout?)?.let {
                                viewId = ViewIds.textLayoutText
                                (ViewLookup.findChildViewById(viewId, messageFormView) as TextInputLayout?)?.let {
                                    viewId = ViewIds.textMessage
                                    (ViewLookup.findChildViewById(viewId, messageFormView) as MaterialTextView?)?.let {
                                        viewId = ViewIds.textMessageCounter
                                        (ViewLookup.findChildViewById(viewId, messageFormView) as MaterialTextView?)?.let { textMessageCounter ->
                                            viewId = ViewIds.textPhone
                                            (ViewLookup.findChildViewById(viewId, messageFormView) as MaterialTextView?)?.let {
                                                viewId = ViewIds.textSubTitle
                                                (ViewLookup.findChildViewById(viewId, messageFormView) as MaterialTextView?)?.let {
                                                    viewId = ViewIds.textTitle
                                                    (ViewLookup.findChildViewById(viewId, messageFormView) as MaterialTextView?)?.let {
                                                        // This five-argument InputFormBinding holds
                                                        // editPhone, editText and textMessageCounter,
                                                        // whereas the phone form's version holds editPhone
                                                        // and textCode.
                                                        messageFormView.binding = InputFormBinding(
                                                            messageFormView,
                                                            button,
                                                            editPhone,
                                                            editText,
                                                            textMessageCounter
                                                        )
                                                        val defaultType = QrDataType.WIFI
                                                        val padding = dpToPxFloat(16.0f).toInt()
                                                        messageFormView.setPadding(padding, 0, padding, 0)
                                                        // The message body is limited to 160 characters. The
                                                        // phone field gets no explicit limit in this branch.
                                                        setMaxLength(editText, 160)
                                                        // CallbackHandler with argument 1 is attached to the
                                                        // body field only, so edits to editPhone do not
                                                        // reach it.
                                                        val counterCallback = CallbackHandler(messageFormView, 1)
                                                        editText.addTextChangedListener(TextWatcherAdapter(counterCallback, 0))
                                                        // Argument 5 routes generate taps for this form.
                                                        button.setOnClickListener(
                                                            BarcodeTypeClickListener(messageFormView, 5)
                                                        )
                                                        messageFormView.qrCodeGenerateListener =
                                                            this@QrCodeGenerateActivity
                                                        binding.container.addView(messageFormView)
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, a layout without textMessageCounter fails at that lookup and is
                // reported by that name, even though editPhone and editText were found.
                val resources = messageFormView.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // The contact layout needs the button, eight edit fields, a label and a
            // TextInputLayout wrapper for each field, and the two title views. Any missing one
            // sends the branch to the throw below.
            QrDataType.CONTACT -> {
                val contactFormHolder = ContactFormHolder(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_contact, contactFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editAddress
                    (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputEditText?)?.let { editAddress ->
                        viewId = ViewIds.editCompanyName
                        (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputEditText?)?.let { editCompanyName ->
                            viewId = ViewIds.editEmail
                            (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputEditText?)?.let { editEmail ->
                                viewId = ViewIds.editJobTitle
                                (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputEditText?)?.let { editJobTitle ->
                                    viewId = ViewIds.editName
                                    (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputEditText?)?.let { editName ->
                                        viewId = ViewIds.editNote
                                        (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputEditText?)?.let { editNote ->
                                            viewId = ViewIds.editPhone
                                            (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputEditText?)?.let { editPhone ->
                                                viewId = ViewIds.editWebsite
                                                (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputEditText?)?.let { editWebsite ->
                                                    viewId = ViewIds.textAddress
                                                    (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                        viewId = ViewIds.textCompanyName
                                                        (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                            viewId = ViewIds.textEmail
                                                            (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                                viewId = ViewIds.textJobTitle
                                                                (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                                    viewId = ViewIds.textLayoutAddress
                                                                    (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputLayout?)?.let {
                                                                        viewId = ViewIds.textLayoutCompanyName
                                                                        (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputLayout?)?.let {
                                                                            viewId = ViewIds.textLayoutEmail
                                                                            (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputLayout?)?.let {
                                                                                viewId = ViewIds.textLayoutJobTitle
                                                                                (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputLayout?)?.let {
                                                                                    viewId = ViewIds.textLayoutName
                                                                                    (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputLayout?)?.let {
                                                                                        viewId = ViewIds.textLayoutNote
                                                                                        (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputLayout?)?.let {
                                                                                            viewId = ViewIds.textLayoutPhone
                                                                                            (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputLayout?)?.let {
                                                                                                viewId = ViewIds.textLayoutWebsite
                                                                                                (ViewLookup.findChildViewById(viewId, contactFormHolder) as TextInputLayout?)?.let {
                                                                                                    viewId = ViewIds.textName
                                                                                                    (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                                                                        viewId = ViewIds.textNote
                                                                                                        (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                                                                            viewId = ViewIds.textPhone
                                                                                                            (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                                                                                viewId = ViewIds.textSubTitle
                                                                                                                (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                                                                                    viewId = ViewIds.textTitle
                                                                                                                    (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                                                                                        viewId = ViewIds.textWebsite
                                                                                                                        (ViewLookup.findChildViewById(viewId, contactFormHolder) as MaterialTextView?)?.let {
                                                                                                                            // ContactFormBinding takes the button and the eight
                                                                                                                            // edit fields in the order address, company name,
                                                                                                                            // email, job title, name, note, phone, website. The
                                                                                                                            // fields share one type, so swapping two arguments
                                                                                                                            // still compiles.
                                                                                                                            contactFormHolder.binding = ContactFormBinding(
                                                                                                                                contactFormHolder,
                                                                                                                                button,
                                                                                                                                editAddress,
                                                                                                                                editCompanyName,
                                                                                                                                editEmail,
                                                                                                                                editJobTitle,
                                                                                                                                editName,
                                                                                                                                editNote,
                                                                                                                                editPhone,
                                                                                                                                editWebsite
                                                                                                                            )
                                                                                                                            val defaultType = QrDataType.WIFI
                                                                                                                            val padding = dpToPxFloat(16.0f).toInt()
                                                                                                                            contactFormHolder.setPadding(padding, 0, padding, 0)
                                                                                                                            // Argument 2 for the contact form. Each form in this
                                                                                                                            // activity passes a different integer to
                                                                                                                            // BarcodeTypeClickListener, from 0 for apps to 10
                                                                                                                            // for URL, and 19 for the toolbar.
                                                                                                                            button.setOnClickListener(
                                                                                                                                BarcodeTypeClickListener(contactFormHolder, 2)
                                                                                                                            )
                                                                                                                            contactFormHolder.qrCodeGenerateListener =
                                                                                                                                this@QrCodeGenerateActivity
                                                                                                                            binding.container.addView(contactFormHolder)
                                                                                                                            return
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only if one of the contact lookups returned null, with viewId naming the
                // first absent view in lookup order.
                val resources = contactFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // APPS stores only the button and editLink in its binding. The link wrapper, titles
            // and textUrlId are checked for presence but not kept.
            QrDataType.APPS -> {
                val appsFormView = AppsFormView(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_apps, appsFormView)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, appsFormView) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editLink
                    (ViewLookup.findChildViewById(viewId, appsFormView) as TextInputEditText?)?.let { editLink ->
                        viewId = ViewIds.textLayoutLink
                        (ViewLookup.findChildViewById(viewId, appsFormView) as TextInputLayout?)?.let {
                            viewId = ViewIds.textSubTitle
                            (ViewLookup.findChildViewById(viewId, appsFormView) as MaterialTextView?)?.let {
                                viewId = ViewIds.textTitle
                                (ViewLookup.findChildViewById(viewId, appsFormView) as MaterialTextView?)?.let {
                                    viewId = ViewIds.textUrlId
                                    (ViewLookup.findChildViewById(viewId, appsFormView) as MaterialTextView?)?.let {
                                        // AppsFormBinding holds just these three values, so the
                                        // holder has no other view of this layout through its
                                        // binding.
                                        appsFormView.binding = AppsFormBinding(appsFormView, button, editLink)
                                        val defaultType = QrDataType.WIFI
                                        val padding = dpToPxFloat(16.0f).toInt()
                                        appsFormView.setPadding(padding, 0, padding, 0)
                                        // Argument 0 for the apps form.
                                        button.setOnClickListener(
                                            BarcodeTypeClickListener(appsFormView, 0)
                                        )
                                        appsFormView.qrCodeGenerateListener =
                                            this@QrCodeGenerateActivity
                                        binding.container.addView(appsFormView)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                val resources = appsFormView.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // MY_CARD uses ContactDetailedFormHolder with layout_my_card. Each of its twelve edit
            // fields is matched by a label and a wrapper, and all of them must exist.
            QrDataType.MY_CARD -> {
                val myCardFormHolder = ContactDetailedFormHolder(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_my_card, myCardFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editCity
                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editCity ->
                        viewId = ViewIds.editCompanyName
                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editCompanyName ->
                            viewId = ViewIds.editCountry
                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editCountry ->
                                viewId = ViewIds.editEmail
                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editEmail ->
                                    viewId = ViewIds.editFirstName
                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editFirstName ->
                                        viewId = ViewIds.editJobTitle
                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editJobTitle ->
                                            viewId = ViewIds.editLastName
                                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editLastName ->
                                                viewId = ViewIds.editPhone
                                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editPhone ->
                                                    viewId = ViewIds.editState
                                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editState ->
                                                        viewId = ViewIds.editStreetNumber
                                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editStreetNumber ->
                                                            viewId = ViewIds.editWebsite
                                                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editWebsite ->
                                                                viewId = ViewIds.editZipCode
                                                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputEditText?)?.let { editZipCode ->
                                                                    viewId = ViewIds.textCity
                                                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                        viewId = ViewIds.textCompanyName
                                                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                            viewId = ViewIds.textCountry
                                                                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                viewId = ViewIds.textEmail
                                                                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                    viewId = ViewIds.textFirstName
                                                                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                        viewId = ViewIds.textJobTitle
                                                                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                            viewId = ViewIds.textLastName
                                                                                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                                viewId = ViewIds.textLayoutCity
                                                                                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                    viewId = ViewIds.textLayoutCompanyName
                                                                                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                        viewId = ViewIds.textLayoutCountry
                                                                                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                            viewId = ViewIds.textLayoutEmail
                                                                                                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                viewId = ViewIds.textLayoutFirstName
                                                                                                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                    viewId = ViewIds.textLayoutJobTitle
                                                                                                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                        viewId = ViewIds.textLayoutLastName
                                                                                                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                            viewId = ViewIds.textLayoutPhone
                                                                                                                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                                viewId = ViewIds.textLayoutState
                                                                                                                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                                    viewId = ViewIds.textLayoutStreetNumber
                                                                                                                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                                        viewId = ViewIds.textLayoutWebsite
                                                                                                                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                                            viewId = ViewIds.textLayoutZipCode
                                                                                                                                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as TextInputLayout?)?.let {
                                                                                                                                                viewId = ViewIds.textPhone
                                                                                                                                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                                                                                    viewId = ViewIds.textState
                                                                                                                                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                                                                                        viewId = ViewIds.textStreetNumber
                                                                                                                                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                                                                                            viewId = ViewIds.textSubTitle
                                                                                                                                                            (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                                                                                                viewId = ViewIds.textTitle
                                                                                                                                                                (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                                                                                                    viewId = ViewIds.textWebsite
                                                                                                                                                                    (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                                                                                                        viewId = ViewIds.textZipCode
                                                                                                                                                                        (ViewLookup.findChildViewById(viewId, myCardFormHolder) as MaterialTextView?)?.let {
                                                                                                                                                                            // MyCardFields is filled by property assignment. All
                                                                                                                                                                            // twelve edit fields are stored; the button and the
                                                                                                                                                                            // label views are not.
                                                                                                                                                                            val myCardFields = MyCardFields(0)
                                                                                                                                                                            myCardFields.editCity = editCity
                                                                                                                                                                            myCardFields.editCompanyName = editCompanyName
                                                                                                                                                                            myCardFields.editCountry = editCountry
                                                                                                                                                                            myCardFields.editEmail = editEmail
                                                                                                                                                                            myCardFields.editFirstName = editFirstName
                                                                                                                                                                            myCardFields.editJobTitle = editJobTitle
                                                                                                                                                                            myCardFields.editLastName = editLastName
                                                                                                                                                                            myCardFields.editPhone = editPhone
                                                                                                                                                                            myCardFields.editState = editState
                                                                                                                                                                            myCardFields.editStreetNumber = editStreetNumber
                                                                                                                                                                            myCardFields.editWebsite = editWebsite
                                                                                                                                                                            myCardFields.editZipCode = editZipCode
                                                                                                                                                                            // Assigned only after every field is set, so the
                                                                                                                                                                            // holder never holds a partly filled MyCardFields.
                                                                                                                                                                            myCardFormHolder.binding = myCardFields
                                                                                                                                                                            val defaultType = QrDataType.WIFI
                                                                                                                                                                            val padding = dpToPxFloat(16.0f).toInt()
                                                                                                                                                                            myCardFormHolder.setPadding(padding, 0, padding, 0)
                                                                                                                                                                            // Argument 6 for the card form.
                                                                                                                                                                            button.setOnClickListener(
                                                                                                                                                                                BarcodeTypeClickListener(myCardFormHolder, 6)
                                                                                                                                                                            )
                                                                                                                                                                            myCardFormHolder.qrCodeGenerateListener =
                                                                                                                                                                                this@QrCodeGenerateActivity
                                                                                                                                                                            binding.container.addView(myCardFormHolder)
                                                                                                                                                                            return
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the card lookups returned null.
                val resources = myCardFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // Like WIFI, this form is built by a one-argument constructor, with no inflation or
            // lookups here, and the when ends normally after addView.
            QrDataType.CALENDAR -> {
                val eventCalendarLayout = EventCalendarLayout(this)
                eventCalendarLayout.qrCodeGenerateListener = this
                binding.container.addView(eventCalendarLayout)
            }

            // The location layout must hold a toggle group with btnLatLong and btnUrl, the
            // latitude, longitude and URL fields, and the layoutLatLong and layoutUrl containers
            // that the binding keeps.
            QrDataType.LOCATION -> {
                val geoFormHolder = GeoFormHolder(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_location, geoFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.btnGroupLocation
                    (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialButtonToggleGroup?)?.let { btnGroupLocation ->
                        viewId = ViewIds.btnLatLong
                        (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialButton?)?.let { btnLatLong ->
                            viewId = ViewIds.btnUrl
                            (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialButton?)?.let { btnUrl ->
                                viewId = ViewIds.editLatitude
                                (ViewLookup.findChildViewById(viewId, geoFormHolder) as TextInputEditText?)?.let { editLatitude ->
                                    viewId = ViewIds.editLongitude
                                    (ViewLookup.findChildViewById(viewId, geoFormHolder) as TextInputEditText?)?.let { editLongitude ->
                                        viewId = ViewIds.editUrl
                                        (ViewLookup.findChildViewById(viewId, geoFormHolder) as TextInputEditText?)?.let { editUrl ->
                                            viewId = ViewIds.layoutContainer
                                            (ViewLookup.findChildViewById(viewId, geoFormHolder) as LinearLayout?)?.let {
                                                viewId = ViewIds.layoutLatLong
                                                (ViewLookup.findChildViewById(viewId, geoFormHolder) as LinearLayout?)?.let { layoutLatLong ->
                                                    viewId = ViewIds.layoutUrl
                                                    (ViewLookup.findChildViewById(viewId, geoFormHolder) as LinearLayout?)?.let { layoutUrl ->
                                                        viewId = ViewIds.textLatitude
                                                        (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialTextView?)?.let {
                                                            viewId = ViewIds.textLayoutLatitude
                                                            (ViewLookup.findChildViewById(viewId, geoFormHolder) as TextInputLayout?)?.let {
                                                                viewId = ViewIds.textLayoutLongitude
                                                                (ViewLookup.findChildViewById(viewId, geoFormHolder) as TextInputLayout?)?.let {
                                                                    viewId = ViewIds.textLayoutUrl
                                                                    (ViewLookup.findChildViewById(viewId, geoFormHolder) as TextInputLayout?)?.let {
                                                                        viewId = ViewIds.textLongitude
                                                                        (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialTextView?)?.let {
                                                                            viewId = ViewIds.textSubTitle
                                                                            (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialTextView?)?.let {
                                                                                viewId = ViewIds.textTitle
                                                                                (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialTextView?)?.let {
                                                                                    viewId = ViewIds.textUrl
                                                                                    (ViewLookup.findChildViewById(viewId, geoFormHolder) as MaterialTextView?)?.let {
                                                                                        // LocationFormBinding receives both input containers
                                                                                        // along with the toggle group and its two buttons,
                                                                                        // so the holder can reach either input area through
                                                                                        // its binding.
                                                                                        geoFormHolder.binding = LocationFormBinding(
                                                                                            geoFormHolder,
                                                                                            button,
                                                                                            btnGroupLocation,
                                                                                            btnLatLong,
                                                                                            btnUrl,
                                                                                            editLatitude,
                                                                                            editLongitude,
                                                                                            editUrl,
                                                                                            layoutLatLong,
                                                                                            layoutUrl
                                                                                        )
                                                                                        val defaultType = QrDataType.WIFI
                                                                                        val padding = dpToPxFloat(16.0f).toInt()
                                                                                        geoFormHolder.setPadding(padding, 0, padding, 0)
                                                                                        // addOnButtonCheckedListener adds to the group's
                                                                                        // listeners and does not replace them. The listener
                                                                                        // is called for each check and uncheck inside
                                                                                        // btnGroupLocation, not for the generate button.
                                                                                        val toggle = ToggleCheckListener(geoFormHolder, DEFAULT_INDEX)
                                                                                        btnGroupLocation.addOnButtonCheckedListener(toggle)
                                                                                        // Argument 4 for the location form.
                                                                                        button.setOnClickListener(
                                                                                            BarcodeTypeClickListener(geoFormHolder, 4)
                                                                                        )
                                                                                        geoFormHolder.qrCodeGenerateListener =
                                                                                            this@QrCodeGenerateActivity
                                                                                        binding.container.addView(geoFormHolder)
                                                                                        return
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A missing layoutContainer lands here too, even though this branch never keeps
                // that view.
                val resources = geoFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // Thirteen QrDataType values share one social-media holder and layout. They differ
            // only through the qrDataType the holder ends up with.
            QrDataType.FACEBOOK, QrDataType.INSTAGRAM, QrDataType.LINE, QrDataType.YOUTUBE, QrDataType.SKYPE,
            QrDataType.PINTEREST, QrDataType.LINKEDIN, QrDataType.MESSENGER, QrDataType.SNAPCHAT,
            QrDataType.TWITTER, QrDataType.TIKTOK, QrDataType.TELEGRAM, QrDataType.PAYPAL -> {
                val socialMediaFormHolder = SocialMediaFormHolder(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_social_media, socialMediaFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, socialMediaFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editLink
                    (ViewLookup.findChildViewById(viewId, socialMediaFormHolder) as TextInputEditText?)?.let { editLink ->
                        viewId = ViewIds.layoutContainer
                        (ViewLookup.findChildViewById(viewId, socialMediaFormHolder) as LinearLayout?)?.let {
                            viewId = ViewIds.textLayoutSocialLink
                            (ViewLookup.findChildViewById(viewId, socialMediaFormHolder) as TextInputLayout?)?.let {
                                viewId = ViewIds.textSocialName
                                (ViewLookup.findChildViewById(viewId, socialMediaFormHolder) as MaterialTextView?)?.let { textSocialName ->
                                    viewId = ViewIds.textSubTitle
                                    (ViewLookup.findChildViewById(viewId, socialMediaFormHolder) as MaterialTextView?)?.let { textSubTitle ->
                                        viewId = ViewIds.textTitle
                                        (ViewLookup.findChildViewById(viewId, socialMediaFormHolder) as MaterialTextView?)?.let { textTitle ->
                                            socialMediaFormHolder.binding = SocialMediaBinding(
                                                socialMediaFormHolder,
                                                button,
                                                editLink,
                                                textSocialName,
                                                textSubTitle,
                                                textTitle
                                            )
                                            // The holder starts as FACEBOOK. updateSocialViews()
                                            // runs while that value is still set, and the real
                                            // social type is only assigned after
                                            // the button listener.
                                            val defaultType = QrDataType.FACEBOOK
                                            socialMediaFormHolder.qrDataType = defaultType
                                            val padding = dpToPxFloat(16.0f).toInt()
                                            socialMediaFormHolder.setPadding(padding, 0, padding, 0)
                                            socialMediaFormHolder.updateSocialViews()
                                            // Argument 7 for the social-media form.
                                            button.setOnClickListener(
                                                BarcodeTypeClickListener(socialMediaFormHolder, 7)
                                            )
                                            socialMediaFormHolder.qrCodeGenerateListener =
                                                this@QrCodeGenerateActivity
                                            // From here on the holder carries the real value, for
                                            // example INSTAGRAM. No further holder method is
                                            // called in this branch before addView.
                                            socialMediaFormHolder.qrDataType = qrDataType ?: defaultType
                                            binding.container.addView(socialMediaFormHolder)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resources = socialMediaFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // Artist and song are the two fields stored. Their labels, wrappers and the titles are
            // presence checks only.
            QrDataType.SPOTIFY -> {
                val spotifyFormHolder = SpotifyFormHolder(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_spotify, spotifyFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editArtist
                    (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as TextInputEditText?)?.let { editArtist ->
                        viewId = ViewIds.editSong
                        (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as TextInputEditText?)?.let { editSong ->
                            viewId = ViewIds.textArtist
                            (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as MaterialTextView?)?.let {
                                viewId = ViewIds.textLayoutArtist
                                (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as TextInputLayout?)?.let {
                                    viewId = ViewIds.textLayoutText
                                    (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as TextInputLayout?)?.let {
                                        viewId = ViewIds.textSong
                                        (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as MaterialTextView?)?.let {
                                            viewId = ViewIds.textSubTitle
                                            (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as MaterialTextView?)?.let {
                                                viewId = ViewIds.textTitle
                                                (ViewLookup.findChildViewById(viewId, spotifyFormHolder) as MaterialTextView?)?.let {
                                                    // FormBinding gets editArtist before editSong. Both
                                                    // are TextInputEditText, so reversing them would
                                                    // compile and silently swap the fields.
                                                    spotifyFormHolder.binding =
                                                        FormBinding(spotifyFormHolder, button, editArtist, editSong)
                                                    val defaultType = QrDataType.WIFI
                                                    val padding = dpToPxFloat(16.0f).toInt()
                                                    spotifyFormHolder.setPadding(padding, 0, padding, 0)
                                                    // Argument 8 for the Spotify form.
                                                    button.setOnClickListener(
                                                        BarcodeTypeClickListener(spotifyFormHolder, 8)
                                                    )
                                                    spotifyFormHolder.qrCodeGenerateListener =
                                                        this@QrCodeGenerateActivity
                                                    binding.container.addView(spotifyFormHolder)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resources = spotifyFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            // Uses the same country-code preselection as the PHONE branch, but with
            // WhatsappFormView, WhatsappFields and WhatsappClickListener, and no qrDataType is
            // assigned to the holder.
            QrDataType.WHATSAPP -> {
                val whatsAppFormHolder = WhatsappFormView(this, null, 0)
                LayoutInflater.from(this).inflate(LayoutIds.layout_whatsapp, whatsAppFormHolder)
                var viewId = ViewIds.btnGenerateQrCode
                (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as MaterialButton?)?.let { button ->
                    viewId = ViewIds.editPhone
                    (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as TextInputEditText?)?.let { editPhone ->
                        viewId = ViewIds.editText
                        (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as TextInputEditText?)?.let { editText ->
                            viewId = ViewIds.layoutCode
                            (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as TextInputLayout?)?.let {
                                viewId = ViewIds.layoutContainer
                                (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as LinearLayout?)?.let {
                                    viewId = ViewIds.textCode
                                    (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as TextInputEditText?)?.let { textCode ->
                                        viewId = ViewIds.textLayoutPhone
                                        (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as TextInputLayout?)?.let {
                                            viewId = ViewIds.textLayoutText
                                            (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as TextInputLayout?)?.let {
                                                viewId = ViewIds.textPhone
                                                (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as MaterialTextView?)?.let {
                                                    viewId = ViewIds.textSubTitle
                                                    (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as MaterialTextView?)?.let {
                                                        viewId = ViewIds.textText
                                                        (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as MaterialTextView?)?.let {
                                                            viewId = ViewIds.textTitle
                                                            (ViewLookup.findChildViewById(viewId, whatsAppFormHolder) as MaterialTextView?)?.let {
                                                                // WhatsappFields starts empty and receives four
                                                                // views: the generate button, editPhone, editText
                                                                // and textCode.
                                                                val whatsAppBinding = WhatsappFields()
                                                                whatsAppBinding.generateButton = button
                                                                whatsAppBinding.editPhone = editPhone
                                                                whatsAppBinding.editText = editText
                                                                whatsAppBinding.textCode = textCode
                                                                whatsAppFormHolder.binding = whatsAppBinding
                                                                val defaultType = QrDataType.WIFI
                                                                val padding = dpToPxFloat(16.0f).toInt()
                                                                whatsAppFormHolder.setPadding(padding, 0, padding, 0)
                                                                val context = whatsAppFormHolder.context
                                                                val deviceCountryCode = getCountryCode(context)
                                                                val listContext = whatsAppFormHolder.context
                                                                val countryCodeList = listContext.getCountryCodeList()
                                                                // Preselect the country whose code matches the device's country
                                                                val matchingCodes = ArrayList<CountryCodeData>()
                                                                // Same matching rule as in the PHONE branch: each
                                                                // entry is upper-cased with Locale.ROOT, then
                                                                // compared case-sensitively with the device value.
                                                                for (item in countryCodeList) {
                                                                    val upperCode = item.code.uppercase(Locale.ROOT)
                                                                    if (upperCode.equals(deviceCountryCode, false)) {
                                                                        matchingCodes.add(item)
                                                                    }
                                                                }
                                                                // When several entries share the device's code, only
                                                                // the first in list order is preselected and shown
                                                                // in textCode.
                                                                if (matchingCodes.isNotEmpty()) {
                                                                    whatsAppFormHolder.countryCode = matchingCodes[0]
                                                                    textCode.setText(
                                                                        "%s %s %s".format(
                                                                            matchingCodes[0].emoji,
                                                                            matchingCodes[0].code,
                                                                            matchingCodes[0].dial_code
                                                                        )
                                                                    )
                                                                }
                                                                // WhatsappClickListener uses DEFAULT_INDEX for the
                                                                // code field and 1 for the generate button, the same
                                                                // pairing used with ShareClickListener on the phone
                                                                // form.
                                                                textCode.setOnClickListener(
                                                                    WhatsappClickListener(whatsAppFormHolder, DEFAULT_INDEX)
                                                                )
                                                                (whatsAppBinding.generateButton as MaterialButton).setOnClickListener(
                                                                    WhatsappClickListener(whatsAppFormHolder, 1)
                                                                )
                                                                // Handed over before the listener and before
                                                                // addView, so the form already has it when it first
                                                                // appears.
                                                                whatsAppFormHolder.supportFragmentManager =
                                                                    supportFragmentManager
                                                                whatsAppFormHolder.qrCodeGenerateListener =
                                                                    this@QrCodeGenerateActivity
                                                                binding.container.addView(whatsAppFormHolder)
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only if a WhatsApp-form lookup returned null. textCode, for instance,
                // must be a TextInputEditText found under that id.
                val resources = whatsAppFormHolder.resources
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(viewId))
                )
            }

            else -> finish()
        }
    }

    /**
     * This QrCodeGenerateListener callback closes the screen without opening the editor.
     * editorLauncher's callback does not run on this path, and templateData is not passed
     * anywhere.
     */
    override fun openNextScreen() {
        finish()
    }

}
