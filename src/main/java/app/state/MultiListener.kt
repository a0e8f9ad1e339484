/*
 * One class implementing many unrelated callback interfaces, where kind chooses the role an
 * instance plays and target holds the object that role works on. The kind-only constructor builds
 * target from kind: 13 an insertion-ordered map, 14 a ConcurrentHashMap, 15 a Y1.p_2 with 500L, 24
 * a 4-byte ByteBuffer, 28 a LinkedHashSet, and anything else a K6.t_2 starting at UnreadState.
 * Each method casts target to the type its role expects, so calling a method on an instance built
 * for another role throws ClassCastException. Only k() reads kind after construction.
 */
package app.state

import android.content.ContentResolver
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.G_2
import androidx.appcompat.app.H_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.core.MainCallbacks
import app.factory.ProviderFactory
import app.history.ui.HistoryFragment
import app.history.ui.HomeFragment
import app.history.ui.SettingsFragment
import app.history.ui.TemplateFragment
import app.qrcode.handlers.MainActivityCallbacks
import app.res2.ViewIds
import app.ui.views.InsetsListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.Purchase
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import kotlin.coroutines.coroutineContext
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity

class MultiListener(val target: Any?, val kind: Int) :
    H.c_2<Any?>,
    a0.i<Any?>,
    K6.b_2<Any?>,
    com.android.billingclient.api.PurchasesResponseListener,
    Y1.t_2<Any?, Any?>,
    Y1.E_2<Any?>,
    PAGInterstitialAdInteractionListener,
    n.u_2,
    androidx.appcompat.widget.p_2,
    b1.d_2,
    S1.g_2<Any?>,
    androidx.activity.result.ActivityResultCallback<ActivityResult>,
    n.h_2 {

    constructor(kind: Int) : this(
        when (kind) {
            13 -> LinkedHashMap<Any?, Any?>()
            14 -> ConcurrentHashMap<Any, Any>(16)
            15 -> Y1.p_2<Any?, Any?>(500L)
            24 -> ByteBuffer.allocate(4)
            28 -> LinkedHashSet<Any?>()
            else -> K6.t_2(UnreadState)
        },
        kind,
    )

    constructor(fn: (Any?) -> Any?) : this(fn, 1)

    /**
     * Kind 6 marks a suspend block; m() runs it.
     */
    constructor(fn: suspend (Any?) -> Unit) : this(fn, 6)

    /**
     * The kind argument is ignored and 9 is stored; nextNonEmpty walks the iterator that Q2.b_2.a
     * builds from value.
     */
    constructor(value: String, kind: Int) : this(Q2.b_2.a(value, -1, ';').iterator(), 9)

    /**
     * A menu that is not its own root k() is a submenu, so the search below looks for the panel in
     * activity.L that holds the root menu. For a closing submenu, r() is called with that panel
     * and t() is forced to true; for the root, t() gets allMenusAreClosing. If no panel matches,
     * nothing happens.
     */
    override fun a(menu: n.j, allMenusAreClosing: Boolean) {
        val activity = target as H_2
        val topMenu = menu.k()
        val subMenuClosing = topMenu !== menu
        val menu = if (subMenuClosing) topMenu else menu
        var openPanels: Array<G_2?>?
        openPanels = activity.L
        val panelCount = if (openPanels != null) openPanels.size else 0
        var i: Int
        i = 0
        var panel: G_2?
        while (true) {
            if (i >= panelCount) {
                panel = null
                break
            } else {
                panel = openPanels!![i]
                if (panel != null && panel.h === menu) {
                    break
                }
            }
            i = i + 1
        }
        if (panel != null) {
            if (subMenuClosing) {
                activity.r(panel.a, panel, topMenu)
                activity.t(panel, true)
                return
            }
            activity.t(panel, allMenusAreClosing)
        }
    }

    /**
     * Purchases in state 1 are merged into cache.fifth without duplicates, and unacknowledged ones
     * go to handlePurchase. The list is never cleared here, so ids from earlier calls stay. It is
     * saved even when the response code is not 0, and restore reports true only if it holds at
     * least one id.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        val cache = target as ProviderFactory
        val mainActivity = cache.second as MainCallbacks
        if (billingResult.responseCode == 0) {
            if (!purchases.isEmpty()) {
                for (p in purchases) {
                    if (p.purchaseState == 1) {
                        if (!p.isAcknowledged) {
                            cache.handlePurchase(p)
                        }
                        for (skuId in p.products) {
                            if (!(cache.fifth as ArrayList<String>).contains(skuId as String)) {
                                (cache.fifth as ArrayList<String>).add(skuId)
                            }
                        }
                    }
                }
            }
        }
        cache.saveSubscriptionState(cache.fifth as ArrayList<String>, true)
        if (!(cache.fifth as ArrayList<String>).isEmpty()) {
            mainActivity.onPurchasesRestored(cache.fifth as ArrayList<String>, true)
        } else {
            mainActivity.onPurchasesRestored(ArrayList<String>(), false)
        }
    }

    /**
     * Any result code other than -1 (RESULT_OK) adds error details to the bundle, creating it if
     * missing. The response code from the intent is still sent to the receiver, and the activity
     * finishes on every path.
     */
    override fun onActivityResult(value: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val result = value as ActivityResult
        val intent: Intent? = result.data
        val resultCode = result.resultCode
        var error: Bundle? = if (intent == null) null else intent.extras
        if (resultCode != -1) {
            if (error == null) {
                error = Bundle()
            }
            val TAG = "ProxyBillingActivityV2"
            zzc.zzn(TAG, "External offer flow finished with resultCode: $resultCode")
            error.putInt("INTERNAL_LOG_ERROR_REASON", zzie.ERROR_IN_ACTIVITY_RESULT.zza())
            error.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: $resultCode")
        }
        val intentResult = zzc.zzh(intent, "ProxyBillingActivityV2")
        val billingResult = intentResult.responseCode
        val resultReceiver: ResultReceiver? = activity.f
        if (resultReceiver != null) {
            resultReceiver.send(billingResult, error)
        } else {
            val TAG = "ProxyBillingActivityV2"
            zzc.zzn(TAG, "External offer flow result receiver is null")
        }
        if (billingResult != 0) {
            val TAG = "ProxyBillingActivityV2"
            zzc.zzn(TAG, "External offer flow finished with billing responseCode: $billingResult")
        }
        activity.finish()
    }

    /**
     * The key is hashed first, then the id as 4 big-endian bytes, so id 1 adds 00 00 00 01. The
     * shared buffer is locked and reset to position 0 so putInt always fills bytes 0 to 3. A null
     * id adds nothing, not even the key.
     */
    override fun d(key: ByteArray, id: Any?, md: MessageDigest) {
        val id = id as Int? ?: return
        md.update(key)
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer).position(0)
            md.update((target as ByteBuffer).putInt(id).array())
        }
    }

    /**
     * Wraps the map that putElement fills, meant for a kind-13 instance.
     */
    fun copyState(): W6.z_2 {
        return W6.z_2(target as LinkedHashMap<String, W6.m_2>)
    }

    override fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 log at error level with data as the Throwable; code 9 and unknown codes log
     * an empty message. The receiver's result code is set for every code.
     */
    override fun h(code: Int, data: Any?) {
        val result = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (code) {
            6, 7, 8 -> Log.e("ProfileInstaller", result, data as Throwable?)
            else -> Log.d("ProfileInstaller", result)
        }
        val profileInstallReceiver = target as ProfileInstallReceiver
        profileInstallReceiver.setResultCode(code)
    }

    /**
     * Two-level lookup: descriptor selects an inner map, then key selects the value; null when
     * either level is missing.
     */
    fun getCached(descriptor: T6.g_2, key: X6.o_2?): Any? {
        val cache = target as ConcurrentHashMap<Any, Any>
        val typed = cache[descriptor] as Map<Any?, Any?>?
        return typed?.get(key)
    }

    /**
     * The completer can be attached only once; a second call fails checkState with
     * IllegalStateException. The returned string is only a label.
     */
    override fun j(completer: a0.h_2<Any?>): Any {
        val listFuture = target as H.l_2<Any?>
        androidx.core.util.Preconditions.checkState(listFuture.f == null, "The result can only set once!")
        listFuture.f = completer
        return "ListFuture[" + this + "]"
    }

    /**
     * Kind 16 builds a Y1.b_2 over the Resources in target; every other kind returns a Y1.F_2
     * wrapping this.
     */
    override fun k(multiFactory: Y1.z_2): Y1.s_2<Any?, Any?> {
        return if (kind == 16) {
            Y1.b_2(target as Resources, Y1.D_2.b)
        } else {
            Y1.F_2(this)
        }
    }

    // The holder stores a sentinel object in place of null.
    fun getState(): StateBase? {
        val holder = target as K6.t_2<*>
        val sentinel = L6.c_2.b
        val rawValue = K6.t_2.e.get(holder)
        return if (rawValue === sentinel) null else rawValue as StateBase?
    }

    /**
     * The collector is wrapped in L6.k_2 bound to the current coroutine context, and k() runs in
     * finally, so it runs even when the block throws or is cancelled.
     */
    override suspend fun m(collector: K6.c_2<Any?>) {
        val safeCollector = L6.k_2(collector, coroutineContext)
        try {
            (target as suspend (Any?) -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.k()
        }
    }

    /**
     * Only the root menu is reported, and only while activity.F is set and activity.Q is not; the
     * result is always true.
     */
    override fun n(menu: n.j): Boolean {
        val activity = target as H_2
        if (menu === menu.k() && activity.F) {
            val callback = activity.l.callback
            if (callback != null && !activity.Q) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    override fun z(menu: n.j?) {
    }

    /**
     * An exhausted iterator and an empty part both return null, so a caller cannot tell them apart
     * and stops at the first empty part.
     */
    fun nextNonEmpty(): String? {
        val it = target as Iterator<*>
        if (!it.hasNext()) {
            return null
        }
        val s = it.next() as String
        return if (s.isEmpty()) null else s
    }

    override fun v(uri: Uri): com.bumptech.glide.load.data.e_2<Any?> {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)
    }

    /**
     * Every ad callback does nothing while holder.e is null.
     */
    override fun onAdClicked() {
        val holder = target as Y2.h_2
        val callback: MediationAdCallback? = holder.e
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val holder = target as Y2.h_2
        val callback: MediationAdCallback? = holder.e
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    override fun onAdShowed() {
        val holder = target as Y2.h_2
        val callback: MediationAdCallback? = holder.e
        if (callback != null) {
            callback.onAdOpened()
            // A shown ad counts as both opened and an impression.
            holder.e.reportAdImpression()
        }
    }

    /**
     * Only a timeout completes as a failure; any other error completes with an empty list.
     */
    override fun onFailure(t: Throwable) {
        val completer = target as a0.h_2<Any?>
        if (t is TimeoutException) {
            completer.b(t)
        } else {
            completer.a(Collections.emptyList<Any?>())
        }
    }

    override fun onSuccess(result: Any?) {
        val list = result as List<*>
        val completer = target as a0.h_2<Any?>
        // The result is copied into a new ArrayList.
        completer.a(ArrayList(list))
    }

    override fun p(menu: n.j?, item: MenuItem): Boolean {
        // The bar's item selection reaches MainActivityCallbacks.onNavigationItemSelected, which
        // switches the tabs; false lets the item be selected.
        return false
    }

    /**
     * The view is set to GONE only while it has a parent, but the insets listener is told 0 either
     * way.
     */
    fun hideView(anchorView: View) {
        if (anchorView.parent != null) {
            anchorView.visibility = View.GONE
        }
        val insetsListener = target as InsetsListener
        insetsListener.onInsets(0)
    }

    /**
     * Returns the element previously stored under key, or null; replacing an existing key keeps
     * its original place in the map's order.
     */
    fun putElement(element: W6.m_2, key: String): W6.m_2? {
        val map = target as LinkedHashMap<String, W6.m_2>
        return map.put(key, element)
    }

    // Retries until the new state is swapped in atomically.
    fun updateState(newState: StateBase) {
        val ref = target as K6.t_2<*>
        while (true) {
            val sentinel: Any = L6.c_2.b
            val current = K6.t_2.e.get(ref)
            val rawOld = if (current === sentinel) null else current
            val oldState = rawOld as StateBase?
            val resolved = if (oldState !is ReadFailureState && oldState != UnreadState) {
                if (oldState !is DataState) {
                    if (oldState !is FinalFailureState) {
                        throw H6.p_2()
                    }
                    oldState
                } else if (newState.kind > oldState.kind) {
                    newState
                } else {
                    oldState
                }
            } else {
                newState
            }
            // Null goes back to the sentinel, so the compare-and-set matches the exact object that
            // was read.
            val oldRaw: Any = rawOld ?: sentinel
            val newRaw: Any = resolved
            // A false result means another writer changed the field, so the loop reads it again.
            if (ref.e(oldRaw, newRaw)) {
                return
            }
        }
    }
}
