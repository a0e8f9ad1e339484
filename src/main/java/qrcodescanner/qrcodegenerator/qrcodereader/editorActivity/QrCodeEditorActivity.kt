/*
 * An activity that edits the style of a QR code whose content comes from the barcode details in
 * the intent, and shows the rendered bitmap in imgQrCode. onCreate reads the template and details
 * extras, sizes the code to the display width, wires the toolbar buttons and gives each editing
 * panel a listener. It then loads any template image, saved options and label text. Style state is
 * kept in mutable fields that parseOptions fills from JSON and resetState restores. A change to
 * those fields appears only after refreshQrCode rebuilds qrOptions and redraws. Saving goes
 * through SaveQrCodeTask once onRequestPermissionsResult reports that storage access is available.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.editorActivity

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.BaseActivity
import colors.ColorUtils
import com.bumptech.glide.Glide
import com.privevel.support.model.TemplateData
import com.privevel.support.model.barcode.BarcodeDetails
import app.util.IntentExtras
import app.util.openAppSettings
import app.databinding.ActivityQrCodeEditorBinding
import app.editor.BarcodeViewHolder
import app.editor.EditorButtonClickListener
import app.editor.EditorLazyInitializer
import app.editor.EditorResultCallback
import app.editor.ImageSaveViewModel
import app.editor.ParentScreen
import editor.GlideListener
import app.editor.QrVectorOptionsConfigurator
import app.editor.SaveQrCodeTask
import androidx.core.graphics.drawable.toBitmap
import org.json.JSONException
import org.json.JSONObject
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppClass
import qrconfig.QrConfig
import qrconfig.QrConfigBuilder
import qrdata.ContentExtras
import app.content.ContentPayload
import qrdata.ErrorLevel
import app.content.TextContent
import qrdsl.QrConfigUpdate
import qrrender.DeviceUtils
import qrshapes.CodeShape
import qrshapes.Offset
import qrshapes.RoundedShape
import qrshapes.ShapeKind
import qrstyle.BackgroundFill
import qrstyle.BallShapeStyle
import qrstyle.ColorConfig
import qrstyle.ColorSet
import qrstyle.DarkPixelStyle
import qrstyle.EyeShape
import qrstyle.FrameConfig
import qrstyle.LogoConfig
import qrstyle.ShapeSet
import qrstyle.SolidColor
import qrstyle.TextConfig
import ui.PanelVisibility

class QrCodeEditorActivity : BaseActivity() {
    var offsetX = 0F
    var offsetY = 0F
    var isTemplate = false
    var app: AppClass? = null
    private var screenWidth: Int = 0
    /**
     * Set only from barcodeDetails.rawValue in onCreate. While it is null, refreshQrCode still
     * updates qrOptions but draws nothing, and the save path passes a null element to
     * SaveQrCodeTask.
     */
    @JvmField var qrParams: TextContent? = null
    var barcodeDetails: BarcodeDetails? = null
    /**
     * Stays 0 when the intent has no qrcode_details_id extra.
     */
    var detailsId = 0
    @JvmField var templateData: TemplateData? = null
    var isForthEye = false
    var backgroundType = 0
    var patternColorType = 0
    var frameColorType = 0
    @JvmField var frameColors: Array<String>? = null
    var ballColorType = 0
    @JvmField var ballColors: Array<String>? = null
    var drawable: Drawable? = null
    var templateDrawable: Drawable? = null
    @JvmField var darkPixelStyle = 0
    @JvmField var ballStyle = 0
    @JvmField var frameStyle = 0
    /**
     * Created on first access. setContentView in onCreate is the first use, so view access placed
     * before that line would create the binding early.
     */
    val binding by lazy { EditorLazyInitializer(this, 0)() as ActivityQrCodeEditorBinding }
    val viewModel by lazy { EditorLazyInitializer(this, 1)() as ImageSaveViewModel }
    var errorLevel = ErrorLevel.Medium
    @JvmField var backgroundColors = arrayOf("-1")
    @JvmField var patternColors = arrayOf("#000000")

    var shapeStyle: DarkPixelStyle = ShapeSet.Default
    var colorStyle: BallShapeStyle = EyeShape.Logo
    /**
     * Replaced with the display width in onCreate and in resetState; the height always follows the
     * width, so the bitmap is square.
     */
    private var qrWidth = 1080
    private var qrHeight = 1080
    var padding = 0.07f
    var codeShape: CodeShape = ShapeKind.Square
    var textValue = ""
    var textFont = "NotoSansSC-Bold.ttf"
    var textColor = ""
    /**
     * Reads codeShape, shapeStyle and colorStyle, which must stay declared above this property
     * because Kotlin runs property initializers in declaration order. padding and fourthEye are
     * not set in the block, so they keep the builder's defaults rather than the padding field.
     * Each refreshQrCode call replaces this value.
     */
    var qrOptions: QrConfig = QrConfigBuilder().apply {
        offset = Offset(0f, 0f)
        eyeConfig = FrameConfig(EyeShape.Pixel, EyeShape.Pixel, EyeShape.Ball, EyeShape.Frame, true)
        shape = codeShape
        colors = ColorConfig(
            SolidColor(ColorUtils.toArgb(0xFF000000)),
            ColorSet.Unspecified,
            ColorSet.Unspecified,
            ColorSet.Unspecified
        )
        logo = LogoConfig(null, 0.2f, shapeStyle, colorStyle, ShapeKind.Default, ColorSet.Unspecified)
        label = TextConfig(null, ShapeKind.Default, BackgroundFill.Empty)
        errorCorrectionLevel = ErrorLevel.Auto
        extras = ContentExtras()
    }.let {
        QrConfig(
            it.padding, it.offset, it.eyeConfig, it.shape, it.colors,
            it.logo, it.label, it.errorCorrectionLevel, it.fourthEye, it.extras
        )
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity reaches the STARTED state.
     */
    val pickLogoLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), EditorResultCallback(this, 0)::onActivityResult)
    val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallback(this, 2)::onActivityResult)
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallback(this, 1)::onActivityResult)

    override fun openNextScreen() {
        finish()
    }

    /**
     * Example: on a 1080-pixel-wide display this sets qrWidth and qrHeight to 1080 and restores
     * the shape, offsets, style indices and colour arrays before redrawing. errorLevel,
     * isForthEye, the colour types and the label text are left unchanged.
     */
    fun resetState() {
        templateData = null
        drawable = null
        padding = 0.07f
        offsetX = 0f
        offsetY = 0f
        codeShape = ShapeKind.Square
        qrWidth = screenWidth
        qrHeight = qrWidth
        darkPixelStyle = 0
        ballStyle = 0
        frameStyle = 0
        frameColors = arrayOf("#000000")
        ballColors = arrayOf("#000000")
        patternColors = arrayOf("#000000")
        backgroundColors = arrayOf("-1")
        refreshQrCode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. The insets listener below pads the root
        // by the system bars so the content is not drawn under them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        app = application as AppClass
        val sdkInt = Build.VERSION.SDK_INT
        // On API 33 and later the typed IntentExtras helpers are used; older versions use the
        // untyped getParcelableExtra with the same keys and cast the result. An extra of the wrong
        // type therefore throws ClassCastException.
        templateData = (if (sdkInt >= Build.VERSION_CODES.TIRAMISU) IntentExtras.templateData(intent)
        else intent.getParcelableExtra<Parcelable>("qr_data_template")) as TemplateData?
        barcodeDetails = (if (sdkInt >= Build.VERSION_CODES.TIRAMISU) IntentExtras.barcodeDetails(intent)
        else intent.getParcelableExtra<Parcelable>("qrcode_details")) as BarcodeDetails?
        if (intent.hasExtra("qrcode_details_id")) {
            detailsId = intent.getIntExtra("qrcode_details_id", 0)
        }
        barcodeDetails?.let {
            qrParams = TextContent(it.rawValue)
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnReset.setOnClickListener { resetState() }
        val displayMetrics = Resources.getSystem().displayMetrics
        // Index 0 of the array is widthPixels. The metrics come from Resources.getSystem, so they
        // describe the whole display rather than this window.
        screenWidth = intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)[0]
        qrWidth = screenWidth
        qrHeight = screenWidth

        // All panels start hidden; the toolbar buttons wired below open them.
        hideOverlays()
        binding.btnTemplate.setOnClickListener(EditorButtonClickListener(this, 4))
        binding.btnColor.setOnClickListener(EditorButtonClickListener(this, 5))
        binding.btnLogo.setOnClickListener(EditorButtonClickListener(this, 6))
        binding.btnText.setOnClickListener(EditorButtonClickListener(this, 7))
        binding.btnDots.setOnClickListener(EditorButtonClickListener(this, 0))
        binding.btnEyes.setOnClickListener(EditorButtonClickListener(this, 1))
        binding.btnSave.setOnClickListener(EditorButtonClickListener(this, 3))

        binding.layoutTemplate.layoutTemplateListener = BarcodeViewHolder(this)
        binding.layoutColor.layoutColorListener = BarcodeViewHolder(this)
        binding.layoutLogo.layoutLogoListener = BarcodeViewHolder(this)
        binding.layoutText.layoutTextListener = ParentScreen(this)
        binding.layoutDots.layoutDotsListener = ParentScreen(this)
        binding.layoutEyes.layoutEyesListener = BarcodeViewHolder(this)
        // --- Load template (nếu có) ---
        templateData?.let { data ->
            loadTemplate(
                data.templateOriginal,
                data.templateOption
            )
        }

        // --- Nếu có dữ liệu từ barcodeDetails ---
        barcodeDetails?.let { details ->
            // Cập nhật trạng thái template
            setTemplateMode(details.isTemplate)

            // Missing label fields fall back to no text, the default font file and no colour.
            // loadText skips the typeface and colour when these are empty.
            textValue = details.textValue ?: ""
            textFont = details.textStyle ?: "NotoSansSC-Bold.ttf"
            textColor = details.textColor ?: ""

            // --- Load text nếu không phải template ---
            if (!isTemplate) {
                // The label text is shown only when the saved code is not a template.
                loadText()
            }

            // --- Load template option ---
            loadTemplate(details.templateOriginal, details.qrOption)
        }
    }

    fun refreshQrCode() {
        // Each redraw starts from fixed defaults; QrVectorOptionsConfigurator then applies the
        // editor's state (padding, offset, shape, error level, fourth eye, shapes, colours, logo).
        val builder = QrConfigBuilder().apply {
            offset = Offset(0f, 0f)
            eyeConfig = FrameConfig(EyeShape.Pixel, EyeShape.Pixel, EyeShape.Ball, EyeShape.Frame, true)
            shape = ShapeKind.Square
            colors = ColorConfig(
                SolidColor(ColorUtils.toArgb(0xFF000000)),
                ColorSet.Unspecified,
                ColorSet.Unspecified,
                ColorSet.Unspecified
            )
            logo = LogoConfig(null, 0.2f, ShapeSet.Default, EyeShape.Logo, ShapeKind.Default, ColorSet.Unspecified)
            label = TextConfig(null, ShapeKind.Default, BackgroundFill.Empty)
            errorCorrectionLevel = ErrorLevel.Auto
            extras = ContentExtras()
        }
        QrVectorOptionsConfigurator(this, 0)(QrConfigUpdate(builder))
        // The builder is copied into a QrConfig so that qrOptions holds the configuration that was
        // actually drawn.
        val newConfig = QrConfig(
            builder.padding, builder.offset, builder.eyeConfig, builder.shape, builder.colors,
            builder.logo, builder.label, builder.errorCorrectionLevel, builder.fourthEye, builder.extras
        )
        qrOptions = newConfig
        qrParams?.let {
            // The drawable is rasterised at qrWidth by qrHeight pixels, so its resolution follows
            // the display width set in onCreate or resetState.
            val qrDrawable = DeviceUtils.createDrawable(it, newConfig)
            binding.imgQrCode.setImageBitmap(
                qrDrawable.toBitmap(qrWidth, qrHeight, null)
            )
        }
    }

    fun hideOverlays() {
        PanelVisibility.hide(binding.layoutTemplate)
        PanelVisibility.hide(binding.layoutColor)
        PanelVisibility.hide(binding.layoutLogo)
        PanelVisibility.hide(binding.layoutText)
        PanelVisibility.hide(binding.layoutDots)
        PanelVisibility.hide(binding.layoutEyes)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only below API 29 does allGranted depend on WRITE_EXTERNAL_STORAGE. On API 29 and later
        // it is true whatever grantResults contains, so saving starts on every callback. For
        // example, on API 30 a denial still leads to SaveQrCodeTask.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Sau khi user chọn “Đồng ý” hoặc “Từ chối”, callback này sẽ nhận kết quả

        val allGranted =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED

        if (allGranted) {
            SaveQrCodeTask(this).execute(arrayOf<ContentPayload?>(qrParams))
        } else {
            Toast.makeText(this, "Storage permission is needed to save qrcode", Toast.LENGTH_LONG)
                .show()

            // Kiểm tra xem user có chọn "Don't ask again" chưa
            val shouldShow = when {
                // The denied branch is reached only below API 29, so in practice only the else
                // case of this when is evaluated here.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )

                else ->
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            }

            // Opens the app settings only when the rationale check returns false.
            if (!shouldShow) {
                // Người dùng đã chọn "Don't ask again" — mở Cài đặt app
                openAppSettings(this)
            }
        }
    }

    fun loadTemplate(templateOriginal: String?, qrOption: String?) {
        // The template image is loaded from the app's assets into imgQrCode. The lambda given to
        // GlideListener stores the drawable, turns on template mode, applies qrOption and redraws.
        // Because Glide loads asynchronously, this runs after loadTemplate has returned.
        if (templateOriginal != null) {
            // --- Trường hợp 1: Có template ---
            val uri = "file:///android_asset/template/$templateOriginal".toUri()

            Glide.with(this)
                .load(uri)
                .listener(GlideListener {
                    drawable = it
                    isTemplate = true
                    if (qrOption != null) parseOptions(qrOption)
                    refreshQrCode()
                })
                .into(binding.imgQrCode)
            return
        }
        // --- Trường hợp 2: Không có template ---
        if (qrOption != null) {
            parseOptions(qrOption)
            // Without a template, the options are parsed at once and the redraw is posted to the
            // main looper to run 100 ms later, after the current call chain has finished.
            Handler(Looper.getMainLooper()).postDelayed({ refreshQrCode() }, 100L)
        }
    }

    fun loadText() {
        binding.textView.apply {
            // The label view is hidden when textValue is empty.
            isVisible = textValue.isNotEmpty()
            text = textValue
            Log.d("_TAG_", "loadText-637: $textFont")
            // createFromAsset throws if the font file is missing. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if(textFont.isNotEmpty()) typeface = (android.graphics.Typeface.createFromAsset(assets, "fonts/$textFont"))
            if(textColor.isNotEmpty()) setTextColor(Color.parseColor(textColor))
        }
    }

    fun parseOptions(option: String) {
        try {
            // Every key is required, and a missing one throws a JSONException that is caught and
            // logged. Fields assigned before the failure keep their new values. Example: if
            // "shape" is absent, errorLevel, padding, the offsets, codeShape and isForthEye
            // change, while the style indices and colours stay as they were.
            val jsonarray = JSONObject(option)
            // error_level must be a valid index into ErrorLevel.entries. Only JSONException is
            // caught, so an out-of-range value throws ArrayIndexOutOfBoundsException.
            errorLevel = ErrorLevel.entries.toTypedArray()[jsonarray.getInt("error_level")]
            padding = jsonarray.getDouble("padding").toFloat()
            offsetX = jsonarray.getDouble("offset_x").toFloat()
            offsetY = jsonarray.getDouble("offset_y").toFloat()
            codeShape =
                if (jsonarray.getInt("code_shape") == 0) ShapeKind.Square else RoundedShape()
            isForthEye = jsonarray.getBoolean("is_forth_eye")
            // Parse shape object
            val shapeObj = jsonarray.getJSONObject("shape")
            darkPixelStyle = shapeObj.getInt("dark_pixel")
            ballStyle = shapeObj.getInt("ball")
            frameStyle = shapeObj.getInt("frame")

            // Parse background object
            val backgroundObj = jsonarray.getJSONObject("background")
            backgroundType = backgroundObj.getInt("type")
            val backgroundColorArray = backgroundObj.getJSONArray("color")
            backgroundColors =
                Array(backgroundColorArray.length()) { backgroundColorArray.getString(it) }

            // Parse pattern_color object
            val patternColorObj = jsonarray.getJSONObject("pattern_color")
            patternColorType = patternColorObj.getInt("type")
            val patternColorArray = patternColorObj.getJSONArray("color")
            patternColors = Array(patternColorArray.length()) { patternColorArray.getString(it) }

            // Parse frame_color object
            val frameColorObj = jsonarray.getJSONObject("frame_color")
            frameColorType = frameColorObj.getInt("type")
            val frameColorArray = frameColorObj.getJSONArray("color")
            frameColors = Array(frameColorArray.length()) { frameColorArray.getString(it) }

            // Parse ball_color object
            val ballColorObj = jsonarray.getJSONObject("ball_color")
            ballColorType = ballColorObj.getInt("type")
            val ballColorArray = ballColorObj.getJSONArray("color")
            ballColors = Array(ballColorArray.length()) { ballColorArray.getString(it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setTemplateMode(isTemplateActive: Boolean) {
        isTemplate = isTemplateActive
        // Leaving template mode clears the template drawable and redraws. Entering it only sets
        // the flag.
        if (!isTemplate) {
            drawable = null
            refreshQrCode()
        }
    }
}
