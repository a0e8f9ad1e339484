/*
 * Adapts one object to many callback interfaces. Each instance wraps a target and an integer kind,
 * and whichever callback fires casts target to the type that callback expects and forwards the
 * event to it. Callbacks with several branches pick the branch by kind, so kind and target must be
 * paired correctly at construction. A mismatched pair is not caught when the object is built and
 * fails with a ClassCastException at the first callback. Both fields are fixed after construction.
 */
package app.listeners2

import android.app.Activity
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionCallback
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageProxy
import app.camera.reader.ImageAnalysisListener
import app.camera.reader.ImageProxyHolder
import app.camera2.RequestHolder
import app.camera2.SessionConfigHolder
import app.camera2.ZslController
import app.util.DeviceUtils
import app.functional.Function1
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.history.ui.HomeFragment
import app.history.ui.TemplateFragment
import app.inputcontent.InputContentInfoHolder
import app.listeners.CallbackHandler
import app.qrcode.handlers.BarcodeResultHandler
import app.qrcode.handlers.ImageSaveTask
import app.qrcode.handlers.MainActivityCallbacks
import app.resources.ResourceIds
import app.ui.views.ContentInfoBuilder
import app.ui.views.ContentInfoBuilderImpl
import app.ui.views.ContentInserter
import app.wrappers.ScreenWrapper
import com.bumptech.glide.c_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.card.MaterialCardView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.inmobi.media.e1_2
import com.vungle.ads.internal.load.e_2
import qrcodescanner.qrcodegenerator.qrcodereader.activity.FeedbackActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.PreviewActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.ScanResultActivity
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppLicenceActivity

/**
 * Only onActivityResult, attachCompleter, onFailure and onSuccess read kind; every other callback
 * casts target without looking at it.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Continuation<Any?, Any?>,
    ActionCallback,
    OnFailureListener,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    ImageAnalysisListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Ignores the clicked view and returns the drag handle's own answer, so the handled result
     * comes from the BottomSheetDragHandleView.
     */
    override fun perform(view: View): Boolean {
        val b = target as BottomSheetDragHandleView
        val flag = BottomSheetDragHandleView.j_3
        return b.a()
    }

    override fun onImageAvailable(imageReader: ImageProxyHolder) {
        val b = target as ZslController
        try {
            // Only the newest frame is taken; a null result means nothing new is ready and nothing
            // is queued.
            val image = imageReader.acquireLatestImage()
            if (image != null) {
                b.imageBuffer.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            c_2.m("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
        }
    }

    override fun onActivityResult(o: ActivityResult) {
        val b = target
        // Kinds 1, 5 and 11 close an activity, 4 saves a picked image, 10 reports Wi-Fi results,
        // 17 refreshes a banner, and any other kind is taken to come from TemplateFragment.
        when (kind) {
            1 -> {
                val a = b as FeedbackActivity
                val result = o as ActivityResult
                // The toast and finish happen whatever the result code is.
                Toast.makeText(a, ResourceIds.txt_feedback_response, Toast.LENGTH_SHORT).show()
                a.finish()
            }
            4 -> {
                val a = b as PreviewActivity
                val result = o as ActivityResult
                // Only an OK result that carries a data Uri is saved; a cancel or a missing Uri
                // does nothing. The same value 3 is stored in selectedSize and passed to
                // ImageSaveTask.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let {
                        a.selectedSize = 3
                        ImageSaveTask(a, 3, it).execute(*arrayOfNulls(0))
                    }
                }
            }
            5 -> {
                val a = b as QrCodeGenerateActivity
                val result = o as ActivityResult
                // The activity closes on any result code.
                a.finish()
            }
            10 -> {
                val a = b as ScanResultActivity
                val result = o as ActivityResult
                // The Wi-Fi network result list extra exists only from Android 11 (API 30), so
                // older devices get no feedback at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // toString on a nullable chain gives the text "null" when no Wi-Fi details
                    // exist.
                    var ssid = a.barcodeDetails?.wiFi?.ssid.toString()

                    if (result.resultCode == Activity.RESULT_OK) {
                        var i: Int?
                        if (result.data != null &&
                            result.data!!.hasExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)
                        ) {
                            // The list holds one code per network. Each code gets its own toast,
                            // so with codes [0, 1] the user sees the saved toast and the settings
                            // dialog, then the invalid-config toast.
                            val resultCodes = result.data!!.getIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)!!
                            val iterator = resultCodes.iterator()
                            while (true) {
                                if (iterator.hasNext()) {
                                    i = iterator.next()
                                    // Codes 0 and 2 both open the Wi-Fi settings dialog; code 1
                                    // and any unknown code only show a toast.
                                    if (i == 0) {
                                        Toast.makeText(a.applicationContext, ResourceIds.wifi_config_saved, Toast.LENGTH_LONG).show()
                                        ScanResultActivity.showWifiSettingDialog(a, ssid)
                                    } else if (i == 1) {
                                        Toast.makeText(a.applicationContext, ResourceIds.invalid_wifi_config, Toast.LENGTH_LONG).show()
                                    } else if (i == 2) {
                                        Toast.makeText(a.applicationContext, ResourceIds.wifi_config_exist, Toast.LENGTH_LONG).show()
                                        ScanResultActivity.showWifiSettingDialog(a, ssid)
                                    } else {
                                        Toast.makeText(a.applicationContext, ResourceIds.something_went_wrong, Toast.LENGTH_LONG).show()
                                    }
                                } else break
                            }
                        }
                    } else {
                        // Any non-OK result code, including a cancel, is reported with the
                        // permission_denied message.
                        Toast.makeText(a.applicationContext, ResourceIds.permission_denied, Toast.LENGTH_LONG).show()
                    }
                }
            }
            11 -> {
                val a = b as AppLicenceActivity
                val result = o as ActivityResult
                val flag = AppLicenceActivity.defaultFlag
                a.finish()
            }
            17 -> {
                val a = b as HomeFragment
                // Pro status is checked again on return: the banner is hidden for pro users and
                // shown otherwise. The binding must still be non-null here, or the !! throws.
                o as ActivityResult
                (a.binding!!.layoutProBanner as MaterialCardView).visibility =
                    if (DeviceUtils.isPro(a.requireContext())) View.GONE else View.VISIBLE
            }
            else -> {
                val a = b as TemplateFragment
                o as ActivityResult
                (a.binding!!.rvTemplates as RecyclerView).adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Turns content committed by an input method into a receive-content request on the
     * AppCompatEditText target. Returns true only when performReceiveContent returns null.
     */
    fun commitContentFromIme(contentInfo: ScreenWrapper, flags: Int, extras: Bundle?): Boolean {
        val i = Build.VERSION.SDK_INT
        val view = target as AppCompatEditText
        // When bit 1 of flags is set on API 25 or later, permission is requested first, and a
        // failure rejects the content with false. The unwrapped object is then put into a copy of
        // extras, so the caller's Bundle is left unchanged.
        val longcontent: Bundle? = if (i >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.value as InputContentInfoHolder).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (contentInfo.value as InputContentInfoHolder).unwrap() as Parcelable
            (if (extras == null) Bundle() else Bundle(extras)).apply {
                putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
            }
        } else extras
        val inputContentInfo = contentInfo.value as InputContentInfoHolder
        // API 31 and later uses ScreenWrapper and older versions use ContentInfoBuilderImpl. Both
        // start from the same one-item ClipData with the value 2.
        val builder: ContentInfoBuilder = if (i >= 31) {
            ScreenWrapper(ClipData(inputContentInfo.getDescription(), ClipData.Item(inputContentInfo.getContentUri())), 2)
        } else {
            ContentInfoBuilderImpl().also {
                it.clip = ClipData(inputContentInfo.getDescription(), ClipData.Item(inputContentInfo.getContentUri()))
                it.flags = 2
            }
        }
        builder.setLinkUri(inputContentInfo.getLinkUri())
        builder.setExtras(longcontent)
        return ContentInserter.performReceiveContent(view, builder.build()) == null
    }

    /**
     * The returned string is a debug label for the future. Kind 13 hands the completer to work
     * queued on the SessionConfigHolder's executor; any other kind stores it on the RequestHolder.
     */
    override fun attachCompleter(c: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val b = target
        when (kind) {
            13 -> {
                val b = b as SessionConfigHolder
                b.executor.execute(e_2(16, b, c))
                return "updateSessionConfigAsync"
            }
            else -> {
                val b = b as RequestHolder

                // Replaces any completer already stored there.
                b.completer = c
                return "RequestCompleteListener[${b}]"
            }
        }
    }

    /**
     * The listener fires on success, failure or cancellation, so the ImageProxy is closed on every
     * outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val b = target as ImageProxy
        b.close()
    }

    override fun onConsentInfoUpdateFailure(e: FormError) {
        (target as MainActivityCallbacks).handleConsentError(e)
    }

    /**
     * A failure reaches the handler as a null result, so handlers must read null as failure. Kind
     * 2 uses CallbackHandler and any other kind uses BarcodeResultHandler; the stack trace prints
     * after the handler returns.
     */
    override fun onFailure(e: Exception) {
        val b = target
        when (kind) {
            2 -> {
                val b = b as CallbackHandler
                b(null)
                e.printStackTrace()
            }
            else -> {
                val b = b as BarcodeResultHandler
                b(null)
                e.printStackTrace()
            }
        }
    }

    /**
     * Kinds 3 and 7 both invoke a CallbackHandler and kind 9 a BarcodeResultHandler. Any other
     * kind passes the target as a plain Kotlin function, together with the result, to e1_2.a.
     */
    override fun onSuccess(o: Any?) {
        val b = target
        when (kind) {
            3 -> {
                val c = b as CallbackHandler
                c(o)
            }
            7 -> {
                val b = b as CallbackHandler
                b(o)
            }
            9 -> {
                val b = b as BarcodeResultHandler
                b(o)
            }
            else -> {
                val b = b as kotlin.Function1<Any, Any>
                e1_2.a(b, o)
            }
        }
    }

    /**
     * Runs the Runnable and ignores the previous task's result. It returns a task that is already
     * complete with null, so the chain can carry on.
     */
    override fun then(task: Task<Any?>): Any? {
        target as Runnable
        target.run()
        return Tasks.forResult(null)
    }
}
