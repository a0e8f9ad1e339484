/*
 * Runs the live camera scanner. onCreate asks for camera permission, gets the
 * ProcessCameraProvider future and schedules the autofocus runnable. onResume unbinds the camera
 * and adds a ScannerTask listener to that future. startCamera binds a back-lens preview and a
 * latest-frame image analysis, with ScanScreenCallbacks as the analyzer, and wires up the zoom,
 * flash and switch controls. handleScanResult takes the first detected code, stops the camera,
 * signals the user, saves the code through SaveBarcodeAction, opens ScanResultActivity and
 * finishes. If camera permission is refused, the screen shows a toast, may open app settings, and
 * closes.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import app.ads.BaseActivity
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.common.util.concurrent.ListenableFuture
import converters.toBarcodeDetails
import databinding.ActivityQrCodeScannerBinding
import com.google.mlkit.vision.barcode.common.Barcode
import gestures.GestureTouchListener
import handlers.AnalysisOrientationListener
import app.qrcode.handlers.PinchZoomListener
import app.qrcode.handlers.ScaleSeekBarListener
import app.qrcode.handlers.ScanScreenCallbacks
import app.qrcode.handlers.ScannerClickListener
import handlers.ScannerTask
import kotlinx.coroutines.launch
import app.resources.ResourceIds
import tasks.DelayedRunnable
import app.util.getPreferences
import app.util.openAppSettings
import app.util.vibrateIfEnabled
import app.editor.ImageSaveViewModel
import app.editor.SaveBarcodeAction

class QrCodeScannerActivity : BaseActivity() {
    val binding by lazy { ActivityQrCodeScannerBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this)[ImageSaveViewModel::class.java] }
    /**
     * Main-looper handler that runs the delayed autofocus task and the tone release.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * onCreate fills this with three strings, so valid values for textIndex, which starts at 0,
     * are 0 to 2.
     */
    var scanTexts = emptyArray<String>()
    var textIndex = 0
    /**
     * Posted 5 seconds after onCreate and removed in onDestroy.
     */
    private val autoFocusRunnable = DelayedRunnable(this, 19)

    var cameraManager: ProcessCameraProvider? = null
    var camera: Camera? = null
    /**
     * Both launchers are registered during construction and set to null in onDestroy.
     * Camera-permission and gallery results go to ScanScreenCallbacks with selectors 1 and 2.
     */
    var permissionLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ScanScreenCallbacks(this, 1)::onActivityResult
    )
    var galleryLauncher: ActivityResultLauncher<String>? = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ScanScreenCallbacks(this, 2)::onActivityResult
    )

    var cameraFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var orientationListener: AnalysisOrientationListener? = null

    override fun openNextScreen() {
        finish()
    }

    /**
     * Only result[0] is used when several codes are detected. An empty list leaves the camera
     * running. The loading view is hidden in both cases.
     */
    fun handleScanResult(result : List<Barcode> ){
        if (result.isNotEmpty()) {
            // Stop the camera once a code is found
            cameraManager?.unbindAll()

            // Trigger vibration and beep
            vibrateIfEnabled(this)
            if (getPreferences(this).getBoolean("app_beep_sound", false)) {
                // Volume 100 is the top of ToneGenerator's 0–100 scale.
                ToneGenerator(AudioManager.STREAM_MUSIC, 100).apply {
                    startTone(ToneGenerator.TONE_PROP_BEEP)
                    // Released after the short beep, so no native tone stays open.
                    handler.postDelayed(::release, 200)
                }
            }

            val scanData = toBarcodeDetails(result[0])

            // The save is started on viewModelScope before the result screen opens and this
            // activity finishes.
            viewModel.viewModelScope.launch {
                SaveBarcodeAction(viewModel, scanData)()
            }
            // open the result screen
            val nativeIntent =
                Intent(this, ScanResultActivity::class.java)
            nativeIntent.putExtra("qrcode_details", scanData)
            startActivity(nativeIntent)

            // Finishing removes the scanner from the back stack, so Back from the result screen
            // does not return to it.
            finish()
        }
        binding.loadingView.visibility = View.GONE
    }

    fun startCamera() {
        // Stops early once the activity is finishing or destroyed, so no camera is bound to a
        // dying lifecycle.
        if (isDestroyed || isFinishing) {
            return
        }

        // Clears earlier use cases so that a second call, for example after onResume, does not
        // stack bindings.
        cameraManager?.unbindAll()
        val cameraInfoList = cameraManager?.availableCameraInfos

        // Returns when the provider is not set yet (cameraManager null) or the device reports no
        // cameras.
        if (cameraInfoList.isNullOrEmpty()) {
            return
        }

        val preview = Preview.Builder().build()

        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        val imageAnalysis = ImageAnalysis
            .Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // Only the newest analysis is followed: the listener before it stops, and onDestroy stops
        // this one.
        orientationListener?.disable()
        orientationListener = AnalysisOrientationListener(this, imageAnalysis).apply { enable() }

        // Set the analyzer to invoke the callback when QR codes are detected
        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(applicationContext),
            ScanScreenCallbacks(this, 0)
        )

        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // Tied to this activity's lifecycle, so CameraX starts and stops the camera along with it.
        this.camera = cameraManager?.bindToLifecycle(this, cameraSelector, imageAnalysis, preview)

        // Both zoom listeners get the maximum zoom ratio. If the zoom state has no value yet, they
        // get 4.0. The !! relies on bindToLifecycle having returned a camera.
        val initialZoomRatio = this.camera!!.cameraInfo.zoomState.value?.maxZoomRatio?.toDouble() ?: 4.0

        val scaleGestureDetector =
            ScaleGestureDetector(applicationContext, PinchZoomListener(initialZoomRatio, this))

        binding.previewView.setOnTouchListener(GestureTouchListener(scaleGestureDetector, 2))

        binding.zoomSeekBar.setOnSeekBarChangeListener(ScaleSeekBarListener(initialZoomRatio, this))

        binding.btnFlash.setOnClickListener(ScannerClickListener(this, 2))

        binding.btnSwitch.setOnClickListener(ScannerClickListener(this, 1))

        // Frame and laser are drawn only once the camera is bound.
        binding.viewFinder.apply {
            drawFrame = true
            drawLaser = true
            invalidate()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        val consumePaddings = ScanScreenCallbacks(this, 3)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, consumePaddings)

        // dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.apply {
                setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener(
            ScannerClickListener(this, 0)
        )


        // Request code 1; the result is handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA), 1
            )
        }


        handler.postDelayed(autoFocusRunnable, 5000)

        // onResume, which always follows onCreate, adds its listener to this future.
        cameraFuture = ProcessCameraProvider.getInstance(this)

        // Posted to the viewFinder's queue, so ScannerTask runs after onCreate returns.
        binding.viewFinder.post(ScannerTask(this, 1))

        scanTexts = arrayOf(
            ContextCompat.getString(applicationContext, ResourceIds.txt_scan_text1),
            ContextCompat.getString(applicationContext, ResourceIds.txt_scan_text2),
            ContextCompat.getString(applicationContext, ResourceIds.txt_scan_text3)
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove the pending callback when the activity is destroyed to avoid memory leaks
        handler.removeCallbacks(autoFocusRunnable)
        // Stops the latest orientation listener and drops the launcher references along with the
        // pending callback.
        orientationListener?.disable()
        permissionLauncher = null
        galleryLauncher = null
    }


    /**
     * Checks the current permission state, not grantResults. If the camera is allowed, nothing
     * happens. Otherwise the user sees a toast and the screen finishes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            Toast.makeText(
                this, "Camera permission is needed to run this application",
                Toast.LENGTH_LONG
            ).show()
        }

        // shouldShowRequestPermissionRationale returns false after a permanent denial, and only
        // then are the app settings opened.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.CAMERA
            )
        ) {
            openAppSettings(this)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()

        // Each resume adds one more ScannerTask listener. On a future that has already completed,
        // it runs at once on the main executor.
        cameraManager?.unbindAll()

        cameraFuture?.addListener(
            ScannerTask(this, 0),
            ContextCompat.getMainExecutor(applicationContext)
        )
    }

}
