/*
 * Runs the feedback screen: the binding is inflated lazily, the mail launcher is registered at
 * construction, and the toolbar and the send button get click listeners in onCreate.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.BaseActivity
import app.billing.ViewBindingSupplier
import app.databinding.FeedbackBinding
import app.listeners2.CallbackDispatcher
import app.qrcode.handlers.FeedbackClickListener

/**
 * The feedback form: the send button mails the message (FeedbackClickListener 0); when the mail
 * app returns, CallbackDispatcher 1 thanks the user and closes the screen.
 */
class FeedbackActivity : BaseActivity() {

    /**
     * lazy defers inflation to the first getBinding call, which comes in onCreate, after
     * construction.
     */
    private val feedbackBinding by lazy { ViewBindingSupplier(this, 12).invoke() as FeedbackBinding }

    /** Starts the mail intent; registered during construction, as AndroidX requires. */
    val attachments = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 1)
    )

    fun getBinding(): FeedbackBinding = feedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        getBinding().toolbar.setNavigationOnClickListener(FeedbackClickListener(this, 1))
        getBinding().buttonSendMail.setOnClickListener(FeedbackClickListener(this, 0))
    }

    /**
     * Closes this screen rather than starting another.
     */
    override fun openNextScreen() {
        finish()
    }
}
