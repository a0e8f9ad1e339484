/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads); it is NOT that SDK.
 * Written from this app's calls only. No ad network is reached: initialisation completes, and
 * every ad request ends in "no fill", reported through the listener, so no ad is ever shown.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Callbacks arrive later on the main thread, as the SDK's do. */
internal fun postToMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

object MobileAds {
    @Volatile
    private var requestConfiguration: RequestConfiguration? = null

    /** Completes at once (there are no adapters to start); the listener hears it on the main thread. */
    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, listener: OnInitializationCompleteListener? = null) {
        if (listener != null) {
            postToMain { listener.onInitializationComplete(object : InitializationStatus {}) }
        }
    }

    /**
     * The configuration is stored, but nothing here reads it, so test device IDs change no
     * request.
     */
    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>?): Builder {
            testDeviceIds = ids?.toList() ?: emptyList()
            return this
        }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}

/** The error an ad load reports; here always "no fill". */
class LoadAdError(val code: Int, val message: String, val domain: String)

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

/** A banner view that stays empty: each load reports "no fill" to the listener set by then. */
open class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null
    private var destroyed = false

    /**
     * There is no check here that adSize and adUnitId are set. The SDK's loadAd throws
     * IllegalStateException when either is unset, but this one posts the same no-fill error
     * whatever is set.
     */
    fun loadAd(request: AdRequest) {
        postToMain {
            if (!destroyed) {
                adListener?.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }

    fun pause() {}

    fun resume() {}

    /** After this no callback is delivered. */
    fun destroy() {
        destroyed = true
        adListener = null
    }
}
