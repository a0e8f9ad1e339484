/*
 * Builds the event-calendar form by inflating its layout into itself, checking that every listed
 * child view exists, and wrapping the generate button and edit fields in an EventCalendarBinding.
 * One Calendar in the default time zone is the source of both what the fields show and the compact
 * codes kept in fields: dates as dd/MM/yyyy text with yyyyMMdd codes, and times as HH:mm text with
 * HHmmss codes. Start and end both begin at the current moment. The date, time and button
 * listeners are given this layout, so they can reach calendar, the code fields and binding, and
 * updateStartDate or updateEndDate reformat whatever date calendar holds when called.
 */
package app.listeners

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventcache.EventCalendarBinding
import app.util.ViewFinder
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.dpToPxFloat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The activity serves here only as the Context for the view and its inflater.
 */
class EventCalendarLayout(activity: QrCodeGenerateActivity) : ConstraintLayout(activity, null, 0) {

    /**
     * Starts null and is never assigned inside this class.
     */
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null
    val binding: EventCalendarBinding
    /**
     * One Calendar backs both dates, so each update function formats whatever date it holds at the
     * moment of the call.
     */
    val calendar: Calendar
    val timeZone: TimeZone
    /**
     * Year, month and day with no separators; both are first set by the update calls in init, and
     * reading one before that throws.
     */
    lateinit var startDateCode: String
    lateinit var endDateCode: String

    /**
     * Hours, minutes and seconds with seconds fixed at zero, e.g. 09:05 gives "090500".
     */
    lateinit var startTimeCode: String
    lateinit var endTimeCode: String
    init {
        LayoutInflater.from(activity).inflate(LayoutIds.layout_calendar, this)

        // Every child of the layout is required; a missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup that returns null throws at once, so construction fails if the layout lacks
        // any listed view.
        val btnGenerateQrCode = ViewFinder.findChildViewById(ViewIds.btnGenerateQrCode, this) as MaterialButton?
            ?: throw missingView(ViewIds.btnGenerateQrCode)
        val editEndDate = ViewFinder.findChildViewById(ViewIds.editEndDate, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editEndDate)
        val editEndTime = ViewFinder.findChildViewById(ViewIds.editEndTime, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editEndTime)
        val editEventName = ViewFinder.findChildViewById(ViewIds.editEventName, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editEventName)
        val editLocation = ViewFinder.findChildViewById(ViewIds.editLocation, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editLocation)
        val editNote = ViewFinder.findChildViewById(ViewIds.editNote, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editNote)
        val editStartDate = ViewFinder.findChildViewById(ViewIds.editStartDate, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editStartDate)
        val editStartTime = ViewFinder.findChildViewById(ViewIds.editStartTime, this) as TextInputEditText?
            ?: throw missingView(ViewIds.editStartTime)
        val textEndDate = ViewFinder.findChildViewById(ViewIds.textEndDate, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textEndDate)
        val textEndTime = ViewFinder.findChildViewById(ViewIds.textEndTime, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textEndTime)
        val textEventName = ViewFinder.findChildViewById(ViewIds.textEventName, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textEventName)
        val textLayoutEndDate = ViewFinder.findChildViewById(ViewIds.textLayoutEndDate, this) as TextInputLayout?
            ?: throw missingView(ViewIds.textLayoutEndDate)
        val textLayoutEndTime = ViewFinder.findChildViewById(ViewIds.textLayoutEndTime, this) as TextInputLayout?
            ?: throw missingView(ViewIds.textLayoutEndTime)
        val textLayoutEvetnName = ViewFinder.findChildViewById(ViewIds.textLayoutEvetnName, this) as TextInputLayout?
            ?: throw missingView(ViewIds.textLayoutEvetnName)
        val textLayoutLocation = ViewFinder.findChildViewById(ViewIds.textLayoutLocation, this) as TextInputLayout?
            ?: throw missingView(ViewIds.textLayoutLocation)
        val textLayoutNote = ViewFinder.findChildViewById(ViewIds.textLayoutNote, this) as TextInputLayout?
            ?: throw missingView(ViewIds.textLayoutNote)
        val textLayoutStartDate = ViewFinder.findChildViewById(ViewIds.textLayoutStartDate, this) as TextInputLayout?
            ?: throw missingView(ViewIds.textLayoutStartDate)
        val textLayoutStartTime = ViewFinder.findChildViewById(ViewIds.textLayoutStartTime, this) as TextInputLayout?
            ?: throw missingView(ViewIds.textLayoutStartTime)
        val textLocation = ViewFinder.findChildViewById(ViewIds.textLocation, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textLocation)
        val textNote = ViewFinder.findChildViewById(ViewIds.textNote, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textNote)
        val textStartDate = ViewFinder.findChildViewById(ViewIds.textStartDate, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textStartDate)
        val textStartTime = ViewFinder.findChildViewById(ViewIds.textStartTime, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textStartTime)
        val textSubTitle = ViewFinder.findChildViewById(ViewIds.textSubTitle, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textSubTitle)
        val textTitle = ViewFinder.findChildViewById(ViewIds.textTitle, this) as MaterialTextView?
            ?: throw missingView(ViewIds.textTitle)
        // Only the button and the seven edit fields go into the binding; the text and layout
        // lookups above serve only to require those views.
        binding = EventCalendarBinding(this,btnGenerateQrCode,editEndDate,editEndTime,editEventName,editLocation,editNote,editStartDate,editStartTime)

        calendar = Calendar.getInstance()
        timeZone = TimeZone.getDefault()

        // 16 dp converted to pixels and truncated, applied to the left and right edges only.
        val horizontalPaddingInPx = dpToPxFloat(16f).toInt()
        setPadding(horizontalPaddingInPx, 0, horizontalPaddingInPx, 0)
        // Set before anything is read or formatted, so calendar fields and the formatters agree on
        // the default zone.
        calendar.timeZone = timeZone
        // Read once, so start and end times both begin at the same current hour and minute.
        val hrs = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)
        val startDateUpdateListener = CalendarDateListener(this, 0)
        // Runs before any listener is attached, so both date fields and codes hold the current
        // date from the start.
        updateStartDate()
        val endDateUpdateListener = CalendarDateListener(this, 1)
        updateEndDate()
        editStartDate.setOnClickListener(ClickDispatcher(0, this, startDateUpdateListener))
        editEndDate.setOnClickListener(ClickDispatcher(1, this, endDateUpdateListener))
        // Locale.ENGLISH keeps ASCII digits on any device locale, so 9:05 shows as "09:05".
        editStartTime.setText(String.format(Locale.ENGLISH,"%02d:%02d", hrs, min))
        startTimeCode = String.format(Locale.ENGLISH, "%02d%02d%02d", hrs, min, 0)
        // Start and end time listeners differ only in the last argument, 0 here and 1 for the end
        // time.
        editStartTime.setOnClickListener(TimePickerClickListener(this,hrs,min,0))
        editEndTime.setText(String.format(Locale.ENGLISH,"%02d:%02d", hrs, min))
        endTimeCode = String.format(Locale.ENGLISH, "%02d%02d%02d", hrs, min, 0)
        editEndTime.setOnClickListener(TimePickerClickListener(this,hrs,min,1))
        btnGenerateQrCode.setOnClickListener(BarcodeTypeClickListener(this,1))
    }

    /**
     * Calendar months count from zero, so one is added; a January day gives month "01" in the
     * code.
     */
    fun updateEndDate() {
        val dateFormat = SimpleDateFormat( "dd/MM/yyyy", Locale.US)
        dateFormat.timeZone = timeZone
        // Shows day/month/year formatted with Locale.US in the shared time zone.
        binding.editEndDate.setText(dateFormat.format(calendar.getTime()))
        endDateCode = String.format(
            Locale.ENGLISH,
            "%04d%02d%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun updateStartDate() {
        // Formatted with the device default locale, whereas updateEndDate uses Locale.US.
        val dateFormat = SimpleDateFormat( "dd/MM/yyyy", Locale.getDefault())
        dateFormat.timeZone = timeZone
        binding.editStartDate.setText(dateFormat.format(calendar.getTime()))
        startDateCode = String.format(
            Locale.ENGLISH,
            "%04d%02d%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }
}
