/*
 * Carries a type code and two untyped slots, so that one Runnable class can stand for many
 * unrelated posted actions. run casts payload and target to the classes its type expects and
 * performs exactly one action. Types 0 and 1 update PurchaseActivity's restored state and price
 * label. Types 2 to 19 forward values to observers, set up GL input and output surfaces, release
 * preview surfaces, and dispatch intents, tasks, maps and text. Types 20 to 28 call into executor,
 * ad and image helpers, and any other type writes a date format error. A mismatched payload or
 * target throws ClassCastException only when run, not at construction.
 */
package app.billing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.Surface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.s_2
import previewhost.PreviewView
import androidx.lifecycle.LiveData

import callbacks.OutputCallback

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.h2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.G_2
import com.google.android.material.textfield.TextInputLayout

import common.CameraValue
import common.OutputEvent
import common.ReleasableResource
import common.RequestReceiver
import common.RequestedSurface

import dualinput.DualInputProcessor
import dualinput.DualInputReleaseCallback

import functional.ValueConsumer

import gl.GlChecks

import holders.LiveDataHolder

import intents.IntentReceiver
import intents.ResultTask

import listeners.RequestCallback

import com.google.android.material.R.string as PickerStrings

import observed.ObservedValue

import params.MapHandler

import preview.PreviewSurfaceHolder

import previewhost.PreviewHost

import processing.InputReleaseCallback
import processing.OutputTarget
import processing.SingleInputProcessor

import app.resources.ResourceIds

import surfaces.ActiveObserver
import surfaces.TrackedSurface
import surfaces.ValueBox
import surfaces.ValueObserver

import text.TextHandler

import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity

/** Runs one of several posted actions, chosen by [type], on [payload] and [target]. */
class TaskRunnable : Runnable {

    /**
     * Selects the branch in run. Values outside 0 to 28 fall through to the date-format error
     * branch.
     */
    val type: Int
    /**
     * payload and target are untyped. The class each must have depends entirely on type, and some
     * branches accept a null target.
     */
    val payload: Any?
    val target: Any?

    constructor(activity: PurchaseActivity, message: SpannableStringBuilder) : this(1, message, activity)

    /**
     * Stores the three values without checking that they fit type.
     */
    constructor(type: Int, payload: Any?, target: Any?) {
        this.type = type
        this.payload = payload
        this.target = target
    }

    override fun run() {
        when (type) {

            // Each entry must be a String, or the cast throws mid-loop. The monthly SKU switches
            // the price label. The restored snackbar is shown once per run, even for an empty
            // list.
            0 -> {
                val skuDetailsList = payload as ArrayList<*>
                val purchaseActivity = target as PurchaseActivity
                val iterator = skuDetailsList.iterator()
                while (iterator.hasNext()) {
                    val skuDetails = iterator.next() as String
                    if (skuDetails == "sku_sub_monthly")
                        purchaseActivity.binding.priceText.setText(purchaseActivity.getString(ResourceIds.txt_purchase_subscribed))
                }

                val snackbarMessage = androidx.core.content.ContextCompat.getString(
                    purchaseActivity.applicationContext,
                    ResourceIds.txt_purchase_purchase_restored_successfully
                )
                purchaseActivity.showSnackbar(snackbarMessage)
            }
            // BufferType.SPANNABLE keeps the RelativeSizeSpan built in onProductDetails when the
            // text is set.
            1 -> {
                val purchaseActivity = target as PurchaseActivity
                val message = payload as SpannableStringBuilder
                val TXT_PURCHASE: Int = PurchaseActivity.REQUEST_NONE

                purchaseActivity.binding.priceText.setText(message, TextView.BufferType.SPANNABLE)
            }
            2 -> {
                val value = payload as ObservedValue
                val observer = target as ValueObserver
                observer.onValue(value)
            }
            // The payload is released first and the target only if non-null. If the first release
            // throws, the second is skipped.
            3 -> {
                val resource = payload as ReleasableResource
                val other = target as ReleasableResource?
                resource.release()
                other?.release()
            }
            4 -> {
                val value = payload as CameraValue
                val observer = target as ValueObserver
                observer.onValue(value)
            }
            5 ->
                (payload as RequestReceiver).onRequest(target as RequestedSurface)
            // get() blocks the running thread until the surface's termination future completes,
            // and only then decrements the shared active count and logs. On failure the count is
            // not decremented. Instead the target string is logged as the stack trace. closed and
            // useCount are read under the surface lock, and an IllegalArgumentException wrapping
            // the cause is thrown.
            6 -> {
                val m = payload as TrackedSurface
                val str = target as String
                try {
                    m.terminationFuture.get()
                    m.logCounts(TrackedSurface.activeCount.decrementAndGet(), TrackedSurface.totalCount.get(), "Surface terminated")
                } catch (e: java.lang.Exception) {
                    com.bumptech.glide.c_2.m("DeferrableSurface",
                        "Unexpected surface termination for $m\nStack Trace:\n$str")
                    synchronized(m.lock) {
                        val b = m.closed
                        val b1: Int = m.useCount
                        throw IllegalArgumentException(
                            java.lang.String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                m, b, b1), e)
                    }
                }
            }
            // LiveData.observeForever must be called on the main thread, so this type has to be
            // posted there. The observer stays registered until it is removed elsewhere.
            7 -> {
                val holder = payload as LiveDataHolder
                val observer = target as ActiveObserver
                (holder.liveData as LiveData<Any?>).observeForever(observer)
            }
            // The active flag is read when the task runs, so a value posted before the observer
            // was deactivated is dropped rather than delivered.
            8 -> {
                val observer = payload as ActiveObserver
                val box = target as ValueBox
                if (observer.active.get())
                    observer.delegate.deliver(box.value)
            }
            // The output supplies a Surface bound to the GL executor with an OutputCallback of
            // mode 1. That surface is registered with the renderer and stored in outputSurfaces
            // under its output.
            9 -> {
                val cameraUseCaseAdapter = payload as SingleInputProcessor
                val output = target as OutputTarget
                val k = cameraUseCaseAdapter.glExecutor
                val h = OutputCallback(1, cameraUseCaseAdapter, output)
                val cameraUseCaseAdapter2: Surface = output.getSurface(k, h)
                cameraUseCaseAdapter.renderer.registerOutput(cameraUseCaseAdapter2)
                cameraUseCaseAdapter.outputSurfaces.put(output, cameraUseCaseAdapter2)
            }
            // checkState and checkThread require an initialized renderer and a call on its GL
            // thread. inputCount is raised before those checks, so a failed check still leaves it
            // incremented.
            10 -> {
                val cameraUseCaseAdapter = payload as SingleInputProcessor
                val request = target as RequestedSurface
                cameraUseCaseAdapter.inputCount++
                val d = cameraUseCaseAdapter.renderer
                GlChecks.checkState(d.initialized, true)
                GlChecks.checkThread(d.glThread)
                val mVar = d.textureId

                // The SurfaceTexture wraps the renderer's texture id. Its default buffer size
                // takes the requested resolution, so a 1920x1080 request gets 1920x1080 buffers.
                val surfaceTexture = SurfaceTexture(mVar)
                val t = request.resolution
                surfaceTexture.setDefaultBufferSize(t.getWidth(), t.getHeight())
                val surface = Surface(surfaceTexture)
                val k = cameraUseCaseAdapter.glExecutor
                val e = RequestCallback(6, cameraUseCaseAdapter, request)
                // The request listener and the release callback both run on the GL executor.
                // Frame-available events go to the processor on its glHandler.
                request.addListener(k, e)
                val releaseCallback = InputReleaseCallback(cameraUseCaseAdapter, request, surfaceTexture, surface)
                request.provide(surface, k, releaseCallback)
                surfaceTexture.setOnFrameAvailableListener(cameraUseCaseAdapter, cameraUseCaseAdapter.glHandler)
            }
            // The consumer is read from the AtomicReference when the task runs, not when it was
            // posted. A consumer swapped in meanwhile therefore receives the event.
            11 -> {
                val newDrawer = payload as OutputTarget
                val atomicReference: AtomicReference<*> = target as AtomicReference<*>
                val f = atomicReference.get() as ValueConsumer<OutputEvent>
                val h = OutputEvent(newDrawer)
                f.accept(h)
            }
            // inputCount rises before the GL state and thread checks, as in type 10. Only the
            // primary SurfaceTexture gets a frame-available listener, so frames on the secondary
            // texture alone do not call the processor.
            12 -> {
                val factory = payload as DualInputProcessor
                val l = target as RequestedSurface
                factory.inputCount++
                val m = factory.renderer
                val requiresNpot = l.secondary
                val b = l.resolution
                GlChecks.checkState(m.initialized, true)
                GlChecks.checkThread(m.glThread)

                // The flagged request gets the secondary texture, the other one the primary texture
                val extTexId = if (requiresNpot) m.secondaryTextureId else m.primaryTextureId

                val st = SurfaceTexture(extTexId)
                st.setDefaultBufferSize(b.getWidth(), b.getHeight())
                val surface = Surface(st)
                val closeable = factory.glExecutor

                l.provide(surface, closeable, DualInputReleaseCallback(factory, st, surface))

                if (requiresNpot) {
                    factory.secondaryTexture = st
                } else {
                    factory.primaryTexture = st
                    st.setOnFrameAvailableListener(factory, factory.glHandler)
                }
            }
            // Same steps as type 9 for the two-input processor, with OutputCallback mode 2.
            13 -> {
                val processor = payload as DualInputProcessor
                val output = target as OutputTarget
                val widthAndHeight = processor.glExecutor
                val closeable = OutputCallback(2, processor, output)
                val surface: Surface = output.getSurface(widthAndHeight, closeable)

                processor.renderer.registerOutput(surface)
                processor.outputSurfaces.put(output, surface)
            }

            14 ->
                (payload as IntentReceiver).handle(target as Intent)
            // compute runs on this thread. The TaskCompletionSource receives either its value or
            // the thrown Exception. A thrown Error is not caught and leaves the task incomplete.
            15 -> {
                val resultTask = payload as ResultTask
                val taskCompletionSource = target as TaskCompletionSource<Any?>
                try {
                    taskCompletionSource.setResult(resultTask.compute())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            16 -> {
                val host = payload as PreviewHost
                val r0 = target as RequestedSurface
                val imageInfoProcessor = host.view as PreviewView
                imageInfoProcessor.l.h(r0)
            }
            // The held request and its pending result are cleared only when target is the very
            // same instance, compared with ===. A release for an older request therefore leaves a
            // newer one in place. The surface handle is closed and cleared whenever one is held.
            17 -> {
                val holder = payload as PreviewSurfaceHolder
                val request = target as RequestedSurface
                val current = holder.request
                if (current != null && current === request) {
                    holder.request = null
                    holder.pendingResult = null
                }
                val handle = holder.surfaceHandle
                if (handle != null) {
                    handle.close()
                    holder.surfaceHandle = null
                }
            }
            18 ->
                MapHandler.handle(payload as MapHandler, target as HashMap<*, *>)
            19 ->
                TextHandler.handle(payload as TextHandler, target as String)

            // The finally block calls executor.a() even when the runnable throws, and the
            // exception still propagates.
            20 -> {
                val executor = payload as s_2
                val runnable = target as Runnable
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            // Types 21 to 28 only cast payload and target and pass both to a static method or
            // helper of the matching class.
            21 ->
                AppLovinFullscreenActivity.c(payload as AppLovinFullscreenActivity, target as Long)
            22 ->
                AppLovinFullscreenActivity.a(payload as AppLovinFullscreenActivity, target as h2_2)
            23 ->
                com.applovin.impl.adview.a_2.a(payload as com.applovin.impl.adview.a_2, target as MotionEvent)
            24 ->
                com.applovin.impl.adview.a_2.t(payload as com.applovin.impl.adview.a_2, target as WebView)

            25 ->
                com.applovin.impl.adview.a_2.p(payload as com.applovin.impl.adview.a_2, target as AppLovinAd)

            26 -> {
                val nativeAd = payload as com.applovin.impl.sdk.nativeAd.b_2
                val adEvent = target as AppLovinNativeAdImpl
                com.applovin.impl.sdk.nativeAd.b_2.e(nativeAd, adEvent)
            }
            27 -> {
                val imageView = payload as ImageView
                val bitmap = target as Bitmap
                ImageViewUtils.b(imageView, bitmap)
            }
            28 -> {
                val adaptiveBanner = payload as AppLovinAdapterAdViewListener
                val onAdDisplayFailedNativeResource = target as AppLovinAd
                AppLovinAdapterAdViewListener.a(adaptiveBanner, onAdDisplayFailedNativeResource)
            }
            else -> {
                val holder = payload as com.google.android.material.datepicker.i
                val text = target as String
                val textInputLayout: TextInputLayout = holder.a
                val format: DateFormat = holder.c
                val context = textInputLayout.context
                val invalidFormat = context.getString(PickerStrings.mtrl_picker_invalid_format)
                val usageFormat = context.getString(PickerStrings.mtrl_picker_invalid_format_use)
                val example = context.getString(PickerStrings.mtrl_picker_invalid_format_example)
                val formattedExample: String = format.format(Date(G_2.f().timeInMillis)).replace(' ', '\u00a0')

                val formattedText = String.format(usageFormat, text.replace(' ', '\u00a0'))
                val errorMsg = invalidFormat + "\n" + formattedText + "\n" + String.format(example, formattedExample)
                textInputLayout.error = errorMsg
                holder.a()
            }

        }

    }
}
