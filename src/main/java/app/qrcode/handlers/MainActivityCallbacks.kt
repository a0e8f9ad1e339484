/*
 * Collects MainActivity's callbacks: the consent-form outcome, the crop result, window insets and
 * bottom-navigation selection. After a successful crop, a progress bar is shown and the cropped
 * image is scanned for barcodes. The scan's outcome goes to CallbackHandler instances: mode 17 on
 * failure, and mode 18 wrapping it on success. Crop errors appear as toasts. Insets are split so
 * the root view takes the top and sides and the bottom app bar takes the bottom.
 */
package app.qrcode.handlers

import android.app.Activity
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import app.databinding.ActivityMainBinding
import app.history.ui.HistoryFragment
import app.history.ui.HomeFragment
import app.history.ui.SettingsFragment
import app.history.ui.TemplateFragment
import app.listeners.CallbackHandler
import app.listeners2.CallbackDispatcher
import app.res2.ViewIds
import app.resources.ResourceIds
import com.google.android.material.navigation.NavigationBarView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.yalantis.ucrop.UCrop
import java.io.IOException
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity

class MainActivityCallbacks(
    val activity: MainActivity
) : ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener,
    NavigationBarView.OnItemSelectedListener {

    /**
     * e may be null. An error is only logged, and both consent checks run either way: ads start
     * once consent allows requesting them, and the options menu is rebuilt when privacy options
     * are required.
     */
    fun handleConsentError(e: FormError?) {
        if (e != null) {
            Log.w("_TAG_", "${e.errorCode}: ${e.message}")
        }

        // A null consentHelper skips a step, and the helper is read afresh for each check.
        val consentHelper = activity.consentHelper
        if (consentHelper != null && consentHelper.consentInformation.canRequestAds()) {
            activity.initAds()
        }

        val consentHelper1 = activity.consentHelper
        if (consentHelper1 != null && consentHelper1.consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        ) {
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * Handles the crop screen's result. The RESULT_OK block and the RESULT_ERROR block further
     * down are separate checks on the same resultCode.
     */
    override fun onActivityResult(o: ActivityResult) {
        val result = o as ActivityResult

        val data = result.data
        val resultCode = result.resultCode

        if (resultCode == Activity.RESULT_OK && data != null) {
            // UCrop.getOutput reads the cropped image's Uri from the result Intent. A null Uri
            // leads to the cannot-retrieve toast.
            val resultUri = UCrop.getOutput(data)

            if (resultUri != null) {
                activity.binding.cropperProgressBar.setVisibility(View.VISIBLE)

                // onFinish (mode 17) is the shared end path. It backs the failure listener, is
                // wrapped by the success handler (mode 18), and is invoked with null when the
                // image cannot be read.
                val onFinish = CallbackHandler(
                    activity,
                    17
                )
                val recognizer = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build())

                try {
                    // InputImage.fromFilePath opens the Uri and can throw IOException, which the
                    // catch below handles. Recognition itself runs asynchronously and reports
                    // through the listeners.
                    val task = recognizer.process(InputImage.fromFilePath(activity.applicationContext, resultUri))
                    val onSuccess = CallbackHandler(onFinish, 18)
                    task
                        .addOnSuccessListener(CallbackDispatcher(onSuccess, 3))
                        .addOnFailureListener(CallbackDispatcher(onFinish, 2))
                } catch (e: IOException) {
                    Toast.makeText(
                        activity.applicationContext,
                        ContextCompat.getString(
                            activity.applicationContext,
                            ResourceIds.something_went_wrong
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Passes null to onFinish, the same handler the failure listener wraps, after
                    // the toast.
                    onFinish.invoke(null)
                    e.printStackTrace()
                }
            } else {
                Toast
                    .makeText(
                        activity,
                        ResourceIds.toast_cannot_retrieve_cropped_image,
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }
        }

        val err =
            resultCode

        // UCrop.getError reads the Throwable from the Intent. Its message is shown in a long
        // toast, and a null error falls back to a generic short toast.
        if (err == UCrop.RESULT_ERROR && data != null) {
            val error = UCrop.getError(data)

            if (error != null) {
                Toast
                    .makeText(activity, error.message, Toast.LENGTH_LONG)
                    .show()
            } else {
                Toast
                    .makeText(
                        activity,
                        ResourceIds.toast_unexpected_error,
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The root view takes the top and side insets but no bottom padding. The bottom inset goes
        // to the bottom app bar instead, which keeps its own left, top and right padding.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
        val binding: ActivityMainBinding = activity.binding

        val bnb = binding.bottomAppBar
        bnb.setPadding(
            bnb.getPaddingLeft(),
            bnb.getPaddingTop(),
            bnb.getPaddingRight(),
            systemBars.bottom
        )
        // Insets are returned as received.
        return insets
    }

    /** Bottom navigation: each tab shows its fragment (the switch of the bar's menu callback). */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A new fragment instance is built on every selection, and an unknown item id falls back
        // to HomeFragment.
        activity.showFragment(
            when (item.itemId) {
                ViewIds.action_home -> HomeFragment()
                ViewIds.action_template -> TemplateFragment()
                ViewIds.action_history -> HistoryFragment()
                ViewIds.action_settings -> SettingsFragment()
                else -> HomeFragment()
            },
        )
        // Returning true tells the navigation bar to show the item as selected.
        return true
    }
}
