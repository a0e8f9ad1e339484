/*
 * Shows a preview of a saved image and exports it at the size the user picks. The image paths
 * arrive as intent extras. selectedSize starts from the tag of defaultSizeOption, and every size
 * option view gets a PreviewClickListener with selector 3. saveImage then either opens the system
 * create-document picker for a PDF (size 3) or runs ImageSaveTask with the chosen size. A banner
 * ad is loaded only when isSupportJetpackCompose is false. Pause, resume and destroy are passed on
 * to adView.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import app.ads.BannerAdLoader
import app.ads.BaseActivity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import databinding.ActivityPreviewBinding
import device.isSupportJetpackCompose
import app.listeners2.CallbackDispatcher
import app.res.Drawables
import app.qrcode.handlers.ImageSaveTask
import app.qrcode.handlers.PreviewClickListener
import java.io.File
import java.util.Calendar
import java.util.Locale
import app.listeners.CallbackHandler
import app.resources.ResourceIds
import app.dispatch.Dispatcher
import app.util.loadImage
import app.editor.ImageSaveViewModel

class PreviewActivity : BaseActivity() {
    /**
     * Thumbnail and original paths from save_thumb_path and save_original_path. Each stays null
     * when its extra is missing.
     */
    var thumbPath:String?=null
    var originalPath:String?=null

    /**
     * Stays null until assigned. The lifecycle calls use ?. on it, so they do nothing while it is
     * null.
     */
    var adView: AdView? = null
    var isAdLoaded: Boolean = false
    val binding by lazy { ActivityPreviewBinding.inflate(layoutInflater) }

    override fun openNextScreen() {
        finish()
    }

    /**
     * 3 picks the PDF export; any other value goes to ImageSaveTask as is. The initial 1 is
     * replaced in onCreate by the default option's tag.
     */
    var selectedSize = 1

    fun saveImage(){
        if (selectedSize==3){
            shareLauncher?.launch(
                Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                    // The suggested file name is app name, package and Calendar time, joined by
                    // '_', with spaces, '+' and ':' turned into '_'. For example, "Qr Scan" gives
                    // "Qr_Scan_<package>_<time>.pdf", with the time's spaces and colons also
                    // underscored.
                    putExtra(
                        Intent.EXTRA_TITLE,
                        (getString(ResourceIds.app_name)
                            .replace(
                                " ",
                                "_"
                            ) + "_" + packageName + "_" + Calendar.getInstance().time.toString()
                                + ".pdf")
                            .replace(" ", "_")
                            .replace("+", "_")
                            .replace(":", "_")
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        putExtra(
                            DocumentsContract.EXTRA_INITIAL_URI,
                            "android.intent.action.OPEN_DOCUMENT_TREE"
                        )
                    }
                }
            )
        } else {
            // Saves at the selected size, passing null as the third argument.
            ImageSaveTask(this,selectedSize,null).execute()
        }
    }

    val viewModel by lazy { ViewModelProvider(this)[ImageSaveViewModel::class.java] }
    /**
     * Registered during construction, as the result API requires. Results from the document picker
     * go to CallbackDispatcher with selector 4.
     */
    private val shareLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this@PreviewActivity,4)
    )

    private val saveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        Dispatcher(4)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        val consumePaddings = Dispatcher(5)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, consumePaddings)

        thumbPath = intent.getStringExtra("save_thumb_path")
        originalPath = intent.getStringExtra("save_original_path")


        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener(
            PreviewClickListener(
                this, 1
            )
        )

        binding.btnAction.setOnClickListener(
            PreviewClickListener(
                this, 2
            )
        )

        // Locale.ENGLISH keeps the digits and 'x' the same in every device locale, for example
        // "500 x 500".
        binding.textSize500.text = "%d x %d".format(
            Locale.ENGLISH, 500, 500
        )
        binding.textSize1000.text = "%d x %d".format(
            Locale.ENGLISH, 1000, 1000
        )
        binding.textSize1500.text = "%d x %d".format(
            Locale.ENGLISH, 1500, 1500
        )

        // Marks the default size option with the gradient background and sets its children to
        // selected, so it looks chosen from the start.
        binding.defaultSizeOption.background = ContextCompat.getDrawable(
            binding.root.context, Drawables.drawable_button_gradient_background
        )


        binding.defaultSizeOption.children.forEach {
            it.isSelected = true
        }
        // The tag must be an integer string; otherwise toInt throws NumberFormatException and
        // onCreate fails.
        selectedSize = binding.defaultSizeOption.tag.toString().toInt()

        binding.sizeOptionsLayout.children.forEach { view ->
            view.setOnClickListener(
                PreviewClickListener(
                    this, 3
                )
            )
        }

        binding.btnPrimary.setOnClickListener(
            PreviewClickListener(
                this, 4
            )
        )

        binding.btnSecondary.setOnClickListener(
            PreviewClickListener(this, 0)
        )

        // The preview loads only when a thumbnail path was passed.
        thumbPath?.let {
            loadImage(binding.imagePreview, Uri.fromFile(File(it)))
        }

        if (!isSupportJetpackCompose()) {
            BannerAdLoader.loadBannerAd(
                this,
                binding.adContainer,
                AdSize.BANNER,
                CallbackHandler(this, 19)
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * The ad is paused before the activity pauses and resumed after it resumes, so it runs only
     * while the screen is active.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }
}
