/*
 * Routes a click to one of several actions chosen by kind, casting target and payload to the types
 * that action needs. A mismatched kind, target or payload therefore fails with a
 * ClassCastException only at click time. The actions open date pickers, edit a text field, start
 * chooser, email, SMS, calendar, editor, preview or result screens, forward the payload to an
 * adapter callback, or change the editor's font.
 */
package app.listeners

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.editor.adapter.BarcodeHistoryAdapter
import app.editor.adapter.CountryCodeAdapter
import app.editor.adapter.QrCodeAdapter
import app.banner.Banner
import app.banner.ClickableBanner
import app.editor.ParentScreen
import app.history.ui.HistoryFragment
import app.history.HistoryClickListener
import app.history.HistoryHolder
import app.scanresult.ScanResultCards
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.inmobi.media.D7
import com.inmobi.media.d8
import com.privevel.support.model.CountryCodeData
import com.privevel.support.model.QrCodeData
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.data.CalendarEvent
import com.privevel.support.model.barcode.data.Email
import com.privevel.support.model.barcode.data.Sms
import java.util.Calendar
import qrcodescanner.qrcodegenerator.qrcodereader.activity.PreviewActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.ScanResultActivity
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.LayoutEditText
import qrcodescanner.qrcodegenerator.qrcodereader.editorActivity.QrCodeEditorActivity

class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val host = target as EventCalendarLayout
                val listener = payload as CalendarDateListener
                val calendar: Calendar = host.calendar
                // Opens a date picker preset to the year, month and day of the host's calendar,
                // and the chosen date goes to the listener; kind 1 does the same.
                DatePickerDialog(host.context, listener, calendar.get(1), calendar.get(2), calendar.get(5)).show()
            }

            1 -> {
                val host = target as EventCalendarLayout
                val listener = payload as CalendarDateListener
                val calendar: Calendar = host.calendar
                DatePickerDialog(host.context, listener, calendar.get(1), calendar.get(2), calendar.get(5)).show()
            }

            2 -> {
                val holder = target as LinkFormHolder
                val v = payload as View
                // Appends the tapped text view's text to the input and puts the cursor at the end.
                // Example: input "ab" and a tapped "c" give "abc" with the cursor at 3.
                holder.binding.inputText.setText(
                    java.lang.String.format(
                        "%s%s",
                        *arrayOf<Any?>(holder.binding.inputText.getText(), (v as MaterialTextView).text.toString())
                    )
                )
                holder.binding.inputText.setSelection(holder.binding.inputText.getText().toString().length)
            }

            3 -> {
                val activity = this.target as ScanResultActivity
                // Lets the user pick an app to open the payload string as a URI.
                activity.startActivity(
                    Intent.createChooser(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(payload as String)
                        ), "Pay with:"
                    )
                )
            }

            4 -> {
                val activity = this.target as ScanResultActivity
                // Only the first list element is used, as a SENDTO URI built from its toString; a
                // null first element does nothing, and an empty list throws.
                val email: Email? = (payload as List<*>)[0] as Email?
                if (email != null) {
                    val emailIntent: Intent =
                        Intent("android.intent.action.SENDTO", Uri.parse(email.toString()))
                    activity.startActivity(Intent.createChooser(emailIntent, "Send email..."))
                }
            }

            5 -> {
                val activity = this.target as ScanResultActivity
                val sms = payload as Sms
                // Opens an SMS composer for the number with the message prefilled as sms_body.
                val uri = Uri.parse("smsto:" + sms.number)
                val sendIntent: Intent = Intent("android.intent.action.SENDTO", uri)
                sendIntent.putExtra("sms_body", sms.message)
                activity.startActivity(sendIntent)
            }

            6 -> {
                val activity = this.target as ScanResultActivity
                val calendarInfo = payload as CalendarEvent
                // Prefills a new calendar event with times converted by ScanResultCards.toMillis
                // and the event's name, note and location.
                val intent: Intent =
                    Intent("android.intent.action.INSERT")
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra("beginTime", ScanResultCards.toMillis(calendarInfo.start))
                        .putExtra("endTime", ScanResultCards.toMillis(calendarInfo.end))
                        .putExtra("title", calendarInfo.name)
                        .putExtra("description", calendarInfo.note)
                        .putExtra("eventLocation", calendarInfo.location)
                activity.startActivity(intent)
            }

            7 -> {
                val banner: Banner = target as ClickableBanner
                val block = payload as View.OnClickListener
                // Runs the wrapped listener first, then reports event 1 to the banner.
                block.onClick(view)
                banner.notifyEvent(1)
            }

            8 -> {
                val activity = this.target as ScanResultActivity
                val details = payload as BarcodeDetails
                val intent: Intent =
                    Intent(activity, QrCodeEditorActivity::class.java)
                // Opens QrCodeEditorActivity with the scanned details.
                intent.putExtra("qrcode_details", details)
                activity.startActivity(intent)
            }

            // Kinds 9 and 10 hand the payload to the adapter's callback.
            9 -> {
                (target as CountryCodeAdapter).callback.invoke(payload as CountryCodeData)
            }

            10 -> {
                (target as QrCodeAdapter).listener.invoke(payload as QrCodeData)
            }

            11 -> {
                val holder = target as BarcodeHistoryAdapter
                val details: BarcodeDetails = payload as BarcodeDetails
                // The listener must be a HistoryHolder whose owner is a HistoryFragment, or the cast
                // throws here.
                val listener = holder.listener as HistoryHolder
                val fragment = listener.owner as HistoryFragment
                // Opens the preview screen through the fragment's result launcher, passing the
                // thumbnail and original image paths.
                val launcher = fragment.previewLauncher
                val intent = Intent(fragment.requireActivity(), PreviewActivity::class.java)
                intent.putExtra("save_thumb_path", details.qrThumbPath)
                intent.putExtra("save_original_path", details.qrOriginalPath)
                launcher.launch(intent)
            }

            12 -> {
                val holder = target as BarcodeHistoryAdapter
                val details: BarcodeDetails = payload as BarcodeDetails
                // Opens the scan result screen for the details; this listener must be a
                // HistoryClickListener whose fragment is a HistoryFragment.
                val listener = holder.listener as HistoryClickListener
                val fragment: Fragment = listener.fragment as HistoryFragment
                val intent = Intent(fragment.requireActivity(), ScanResultActivity::class.java)
                intent.putExtra("qrcode_details", details)
                fragment.startActivity(intent)
            }

            13 -> {
                val editor = target as LayoutEditText
                val v = payload as View
                // Makes the tapped button the only selected font button; every child of
                // layoutFonts must be a MaterialButton.
                val layoutFonts: ViewGroup = editor.editorViews.layoutFonts
                for (child in layoutFonts.children) {
                    (child as MaterialButton).isSelected = false
                }
                (v as MaterialButton).isSelected = true
                // The tag must be an integer string that indexes fontFiles, or parsing or indexing
                // throws.
                val idx: Int = v.getTag().toString().toInt()
                val fontStyle = editor.fontFiles[idx]
                editor.newFontStyle = fontStyle
                val fontListener = editor.layoutTextListener
                if (fontListener != null) {
                    val it: QrCodeEditorActivity =
                        (fontListener as ParentScreen).activity
                    // With empty text, textFont is set to NotoSansSC-Bold.ttf rather than the
                    // chosen font, though newFontStyle still keeps the choice; loadText is then
                    // called.
                    it.textFont = if (it.textValue.length <= 0) "NotoSansSC-Bold.ttf" else fontStyle
                    it.loadText()
                }
            }

            else -> {
                // Every other kind, including negative values and values above 13, goes to d8.a
                // with the host, the payload and the clicked view.
                val host = target as d8
                d8.a(host, payload as D7, view)
            }
        }
    }

}
