/*
 * Runs the app's main screen. onCreate sets up the layout and window insets, then reads the launch
 * extras. Depending on them it sends an image to the uCrop cropper or starts the generator or
 * scanner activity, and it shows HomeFragment when no page is in place yet. Crop results, insets,
 * bottom-navigation picks and consent outcomes all go to MainActivityCallbacks objects that get
 * this activity. Consent goes through one ConsentManager shared by the whole process. When stored
 * consent already allows ads, initAds sets up the ad SDKs, and an AtomicBoolean makes sure that
 * happens only once per instance.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import app.ads.BaseActivity
import app.ads.ConsentManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R.attr as AttrIds
import callbacks.SuccessCallback
import com.google.android.material.color.MaterialColors
import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentRequestParameters
import com.inmobi.sdk.InMobiSdk
import com.vungle.ads.VunglePrivacySettings
import com.yalantis.ucrop.UCrop
import app.databinding.ActivityMainBinding
import app.editor.ImageSaveViewModel
import app.listeners2.CallbackDispatcher
import app.history.ui.HomeFragment
import app.qrcode.handlers.MainActivityCallbacks
import app.qrcode.handlers.MainActivityInitializer
import app.res2.ViewIds
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.BarcodeTypeClickListener
import mediation.InMobiConsentHolder
import org.json.JSONException
import org.json.JSONObject
import app.resources.ResourceIds
import app.util.QrDataType
import app.util.getCacheDir
import app.util.getColorSecondary

class MainActivity : BaseActivity() {
    /**
     * Created on first use by MainActivityInitializer with selector 0 and cast to
     * ActivityMainBinding. The setContentView call in onCreate is what first touches it.
     */
    val binding by lazy { MainActivityInitializer(this, 0).invoke() as ActivityMainBinding }

    /**
     * initAds sets this on its first run, so the SDK setup runs once per activity instance however
     * many times initAds is called.
     */
    private val adsInitialized = AtomicBoolean(false)

    override fun openNextScreen() {
        finish()
    }

    /**
     * Created on first use by the same initializer with selector 1 and cast to ImageSaveViewModel.
     */
    val viewModel by lazy { MainActivityInitializer(this, 1).invoke() as ImageSaveViewModel }

    /**
     * Null until onCreate sets it to the shared ConsentManager.
     */
    var consentHelper: ConsentManager? = null

    /**
     * Uses the fragment's class name as its tag. If a fragment with that tag is already attached,
     * no transaction is made, so calling showFragment(HomeFragment()) twice replaces the container
     * only once.
     */
    fun showFragment(fragment: Fragment) {
        val fragmentTag = fragment::class.java.name
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            supportFragmentManager.commit {
                replace(binding.fragmentContainer.id, fragment, fragmentTag)
            }
        }
    }
    /**
     * Order of setup: test devices for Google Mobile Ads, then for Facebook; privacy flags for
     * AppLovin, InMobi and Vungle; MobileAds initialisation off the main thread; and on API 33 or
     * later a notification-permission request.
     */
    fun initAds(){
        if (!adsInitialized.getAndSet(true)) {
            val testDeviceIds = mutableListOf("ED57274832D652DA5803B425DC0E074C")

            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()
            // Set before MobileAds.initialize further down, so requests use this configuration
            // from the start.
            MobileAds.setRequestConfiguration(configuration)

            // the same list also carries the Facebook test device
            testDeviceIds.add("f6e83dce-1f70-40a9-ab2d-5213b98187ce")

            AdSettings.addTestDevices(testDeviceIds)

            AppLovinPrivacySettings.setHasUserConsent( true ,applicationContext)
            AppLovinPrivacySettings.setDoNotSell( true, applicationContext )

            // org.json's put can throw JSONException. The exception is only printed, and the
            // object keeps whatever keys were added before it.
            val gdprConsent = JSONObject()
            try {
                gdprConsent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
                gdprConsent.put("gdpr", "1")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Consent is pushed to InMobi directly only when its SDK is already running. It is
            // stored in InMobiConsentHolder either way.
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(gdprConsent)
            }
            InMobiConsentHolder.consent = gdprConsent

            // set GDPR Status
            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
            // set CCPA Status
            VunglePrivacySettings.setCCPAStatus(true)


            // The coroutine runs on the IO dispatcher in a new scope that is not tied to the
            // activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                MobileAds.initialize(this@MainActivity)
            }

            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). It is
            // requested, with request code 3, only when not yet granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        3
                    )
                }
            }
        }
    }

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED. Crop results go to MainActivityCallbacks.
     */
    private val cropLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallbacks(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        val consumePaddings = MainActivityCallbacks(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, consumePaddings)

        // The image_uri extra is a file path, turned into a file Uri. uCrop writes a square crop
        // of at most 1080x1080 to cache as cropped_image_<millis>.jpg. The launch happens only
        // while cropLauncher is non-null.
        if (intent.hasExtra("image_uri")) {
            val uri = File(intent.getStringExtra("image_uri").toString()).toUri()
            cropLauncher?.let { launcher ->
                UCrop.of(
                    uri, File(
                        getCacheDir(this),
                        "cropped_image_${System.currentTimeMillis()}.jpg"
                    ).toUri()
                )
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(1080, 1080)
                    .withOptions(UCrop.Options().apply {
                        setToolbarTitle(ContextCompat.getString(applicationContext, ResourceIds.txt_title_scan_image))
                        setToolbarWidgetColor(getColorSecondary(binding.main))
                        setActiveControlsWidgetColor(
                            MaterialColors.getColor(
                                binding.main, AttrIds.colorOnPrimary
                        ))
                        setRootViewBackgroundColor(
                            MaterialColors.getColor(
                                binding.main, AttrIds.colorSurface
                            ))
                        setFreeStyleCropEnabled(true)
                        setHideBottomControls(true)
                    }).getIntent(this).let { launcher.launch(it) }
            }
        }

        // The checks below are independent of each other, so an intent with several of these
        // extras starts every matching activity. plain_text opens the generator with the TEXT data
        // type.
        if (intent.hasExtra("plain_text")) {
            startActivity(
                Intent(this, QrCodeGenerateActivity::class.java)
                    .putExtra("qr_data_type", QrDataType.TEXT)
                    .putExtra("plain_text", intent.getStringExtra("plain_text"))
            )
        }

        // open_tile_service must be true to open the scanner. For shortcut_id, having the extra is
        // enough, whatever its value.
        if (intent.hasExtra("open_tile_service")) {
            if (intent.getBooleanExtra("open_tile_service", false)) {
                startActivity(
                    Intent(this, QrCodeScannerActivity::class.java)
                )
            }
        }

        if (intent.hasExtra("shortcut_id")) {
            startActivity(
                Intent(this, QrCodeScannerActivity::class.java)
            )
        }

        setSupportActionBar(binding.toolbar)

        binding.actionButton.setOnClickListener(BarcodeTypeClickListener(this, 18))

        // load default page
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            showFragment(HomeFragment())
            binding.bottomNavigation.selectedItemId = ViewIds.action_home
        }

        // Attached after the default selection is made, so that selection does not reach the
        // callback.
        binding.bottomNavigation.setOnItemSelectedListener(MainActivityCallbacks(this))

        // shared consent manager, created only once
        val helper = ConsentManager.instance ?: synchronized(ConsentManager.Companion) {
            ConsentManager.instance ?: ConsentManager(this).also { ConsentManager.instance = it }
        }
        consentHelper = helper
        val consentCallbacks = MainActivityCallbacks(this)
        val param = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Success goes to consentCallbacks through SuccessCallback (selector 19), and failure
        // through CallbackDispatcher (selector 12).
        helper.consentInformation.requestConsentInfoUpdate(this,param,
            SuccessCallback(19,this,consentCallbacks),
            CallbackDispatcher(consentCallbacks,12))

        // canRequestAds reflects consent saved from an earlier session, so ads can start before
        // the update above finishes. The adsInitialized flag keeps a second initAds call from
        // repeating the setup.
        if(consentHelper?.consentInformation?.canRequestAds() == true){
            initAds()
        }
    }
}
