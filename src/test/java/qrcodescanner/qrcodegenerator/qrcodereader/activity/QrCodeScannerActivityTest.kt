/*
 * Runs the scanner end to end under Robolectric. Codes arrive as camera frames or gallery picks,
 * and the tests check the result screen, the stored scan, beep and vibration, the calendar intent,
 * zoom and torch, and how orientation listeners are added and removed. Camera input goes through
 * the camera.image system property, which cameraScan sets and the @After method clears, so the
 * next scanner opens without a picture. Gallery input runs the pick and the uCrop step by hand,
 * feeding each result back to the scanner. NATIVE graphics mode lets ZXing-written PNGs be drawn
 * and decoded for real.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.editor.ImageSaveViewModel
import app.resources.ResourceIds
import androidx.camera.core.TorchState
import app.util.getPreferences
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.metadata.Type
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.lifecycle.ViewModelProvider
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeScannerActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun noCamera() {
        System.clearProperty("camera.image")
    }

    /** A PNG of the code of [text] on a white border, or a plain white one when [text] is null. */
    private fun image(text: String?, format: BarcodeFormat = BarcodeFormat.QR_CODE): File {
        // The set bits of the 300 by 300 BitMatrix become black pixels; with null text every pixel
        // stays white.
        val matrix = text?.let { MultiFormatWriter().encode(it, format, 300, 300) }
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) {
            bitmap.setPixel(x, y, if (matrix?.get(x, y) == true) Color.BLACK else Color.WHITE)
        }
        return folder.newFile().also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private fun openScanner(): QrCodeScannerActivity {
        // The permission is granted before creation, so the scanner can start its camera rather
        // than ask for access.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(QrCodeScannerActivity::class.java).setup().get()
    }

    /** The camera sees [text]'s code; returns the scanner once it has acted on the first frames. */
    private fun cameraScan(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): QrCodeScannerActivity {
        System.setProperty("camera.image", image(text, format).path)
        return openScanner().also { looper.idleFor(Duration.ofMillis(500)) }
    }

    /** Picks [image] with the gallery button, runs the crop it asks for and hands its result back. */
    private fun galleryScan(image: File): QrCodeScannerActivity {
        val scanner = openScanner()
        scanner.binding.btnSwitch.performClick()
        // The gallery button starts ACTION_GET_CONTENT for a result, and the scanner answers that
        // result with the crop request read next.
        val pick = shadowOf(scanner).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        looper.idle()
        val crop = shadowOf(scanner).nextStartedActivityForResult.intent
        // uCrop's activity is built from the scanner's crop intent and set up, and whatever result
        // it has set by then is passed straight back.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        shadowOf(scanner).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        looper.idle()
        return scanner
    }

    /**
     * The scans stored through [scanner]'s own view model (the factory may hold an earlier test's
     * application, so earlier scans may be there too), once [ready] holds for them.
     */
    private fun savedScans(scanner: QrCodeScannerActivity, ready: (List<Any>) -> Boolean = { it.isNotEmpty() }): List<Any> {
        val repository = ViewModelProvider(scanner)[ImageSaveViewModel::class.java].scanRepository
        repeat(100) {
            looper.idle()
            // getAll is a suspend function, so runBlocking waits for each read.
            val rows = runBlocking { repository.getAll() }
            if (ready(rows)) return rows
            Thread.sleep(20)
        }
        // After about two seconds this gives an empty list, which makes single() and first() fail
        // in the callers.
        return emptyList()
    }

    /** The screens [activity] started, newest first. */
    private fun started(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /**
     * Collects the text of every TextView under view, depth first. EditTexts and Buttons count
     * too, since they are TextView subclasses, so a message can be found without knowing where it
     * is drawn.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun cameraScanOpensTheResultWithItsLinkCardAndKeepsIt() {
        val scanner = cameraScan("https://example.com/menu")

        val started = shadowOf(scanner).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, started.component!!.className)
        // The scanner finishes itself as it opens the result.
        assertTrue(scanner.isFinishing)
        val saved = savedScans(scanner).single() as BarcodeDetails
        assertEquals("https://example.com/menu", saved.rawValue)
        assertEquals(Type.TYPE_URL, saved.type)

        val result = Robolectric.buildActivity(ScanResultActivity::class.java, started).setup().get()
        assertEquals("https://example.com/menu", result.binding.resultText.text.toString())
        // A URL gets exactly one action card, and that card opens the link with ACTION_VIEW.
        assertEquals(1, result.binding.constraintLayout.childCount)
        result.binding.constraintLayout.getChildAt(0).performClick()
        val opened = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/menu"), opened.data)
    }

    @Test
    fun scannedProductCodeIsKeptAndShownAsText() {
        val scanner = cameraScan("4006381333931", BarcodeFormat.EAN_13)

        // Scans from other tests may sit in the repository, so this waits until the first row is
        // this product code rather than for any row at all.
        val saved = savedScans(scanner) { (it.firstOrNull() as BarcodeDetails?)?.rawValue == "4006381333931" }.first() as BarcodeDetails
        // An EAN-13 product code is stored as TYPE_TEXT with the digits as its text, and the
        // result screen labels it with txt_text.
        assertEquals(Type.TYPE_TEXT, saved.type)
        assertEquals("4006381333931", saved.text)
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, shadowOf(scanner).nextStartedActivity).setup().get()
        assertEquals("4006381333931", result.binding.resultText.text.toString())
        assertEquals(result.getString(ResourceIds.txt_text), result.binding.txtTypeText.text.toString())
    }

    @Test
    fun scanBeepsAndVibratesWhenTheSettingsSaySo() {
        // commit() writes synchronously, so the settings are in place before the scanner reads
        // them; the tone record is reset so only this scan's tone counts.
        getPreferences(app).edit().putBoolean("app_beep_sound", true).putBoolean("app_vibrate", true).commit()
        ShadowToneGenerator.reset()

        cameraScan("hello")

        val vibrator = (app.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        // One scan gives one 100 ms vibration and one tone.
        assertEquals(100L, shadowOf(vibrator).milliseconds)
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
    }

    @Test
    fun scannedEventGoesToTheCalendarWithItsTimes() {
        val scanner = cameraScan("BEGIN:VEVENT\nSUMMARY:Launch\nDTSTART:20250301T090000Z\nDTEND:20250301T100000Z\nEND:VEVENT")
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, shadowOf(scanner).nextStartedActivity).setup().get()

        result.binding.constraintLayout.getChildAt(0).performClick()
        val insert = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Launch", insert.getStringExtra("title"))
        // These are epoch milliseconds of the UTC DTSTART and DTEND; they differ by 3,600,000, the
        // one hour between the two times.
        assertEquals(1740819600000L, insert.getLongExtra("beginTime", 0))
        assertEquals(1740823200000L, insert.getLongExtra("endTime", 0))
    }

    @Test
    fun zoomBarAndFlashButtonDriveTheCamera() {
        val scanner = openScanner()
        val camera = scanner.camera!!

        scanner.binding.zoomSeekBar.progress = 50
        scanner.binding.btnFlash.performClick()

        val zoom = camera.cameraInfo.zoomState.value!!
        // The bar maps 0 to 100 linearly onto 1 to maxZoomRatio: with a maximum of 5, progress 50
        // gives 1 + 50 × 4 / 100 = 3.
        assertEquals(1f + 50 * (zoom.maxZoomRatio - 1f) / 100f, zoom.zoomRatio, 0.001f)
        // One click on the flash button turns the torch on.
        assertEquals(TorchState.ON, camera.cameraInfo.torchState.value)
    }

    @Test
    fun onlyOneOrientationListenerRunsAndNoneAfterDestroy() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(QrCodeScannerActivity::class.java).setup()
        // These are two extra pause and resume cycles; a listener registered on each resume but
        // not removed on pause would leave more than one.
        repeat(2) { controller.pause().resume() }
        looper.idle()
        assertEquals(1, shadowOf(sensors).listeners.size)
        // After destroy, every listener must be gone, including the one added by the last resume.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(sensors).listeners.isEmpty())
    }

    @Test
    fun galleryImageIsCroppedAndScanned() {
        // A Wi-Fi payload lets the result's wiFi details be checked field by field.
        val scanner = galleryScan(image("WIFI:S:Home;T:WPA;P:secret;;"))

        val started = shadowOf(scanner).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val details = started.getParcelableExtra<BarcodeDetails>("qrcode_details")!!
        assertEquals("Home", details.wiFi!!.ssid)
        assertEquals("secret", details.wiFi!!.password)
    }

    @Test
    fun galleryImageWithoutACodeSaysNotFound() {
        val scanner = galleryScan(image(null))

        // Without a code, no result screen opens; the not-found text is searched for anywhere in
        // the window, and the progress indicator must be hidden again.
        assertTrue(started(scanner).none { it.component?.className == ScanResultActivity::class.java.name })
        assertTrue(texts(scanner.window.decorView).contains(scanner.getString(ResourceIds.barcode_not_found)))
        assertEquals(View.GONE, scanner.binding.progress.visibility)
    }
    @Test
    fun sharedImageIsCroppedScannedAndShown() {
        // MainActivity's image_uri extra (a file path, as the share receiver hands it on).
        val intent = Intent().putExtra("image_uri", image("shared text").path)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        looper.idle()
        // The notification-permission request comes first; the crop follows it.
        val crop = generateSequence { shadowOf(main).nextStartedActivityForResult?.intent }
            .first { it.component?.className == UCropActivity::class.java.name }
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        shadowOf(main).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        looper.idle()

        // MainActivity itself launches the scan result once the crop result comes back to it.
        val result = started(main).first { it.component?.className == ScanResultActivity::class.java.name }
        assertEquals("shared text", result.getParcelableExtra<BarcodeDetails>("qrcode_details")!!.rawValue)
    }
}
