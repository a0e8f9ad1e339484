/*
 * Holds five untyped slots whose meaning is set by the kind code each constructor passes, and
 * carries methods for several separate jobs that read those slots through casts. The video-cache
 * methods derive subdirectories under a base path on first use, create them, and trim them against
 * per-directory limits. The billing methods drive a BillingClient, cache product details and store
 * subscription state in preferences. The camera methods keep a registry of lifecycle cameras keyed
 * by owner and camera set, with one observer per owner and a stack of active owners, all under the
 * lock object in the first slot. A method works only on an object built with the kind whose slot
 * types it expects; otherwise its casts fail.
 */
package app.factory

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

import app.adapters.FutureCallbackAdapter
import app.ads.VideoLoadTask
import app.base.AppInstance
import app.state.MultiListener
import com.android.billingclient.api.BillingClient
import app.camera.CameraInternal
import app.camera.Config
import app.camera.DeferrableSurface
import app.camera.OutputConfig
import app.camera.StreamSpec
import app.clock.SyncGuard
import app.collect.EmptyItems
import app.collect.MapHelper
import app.context.BackgroundContext
import app.coordination.CameraCoordinator
import app.core.CameraInputInfo
import app.core.CoroutineTask
import app.core.DynamicRange
import app.core.MainCallbacks
import app.core.Strings
import app.coroutines.AppScope
import app.coroutines.CoroutineBuilders
import app.coroutines.DispatcherProvider
import app.events.WorkQueue
import androidx.lifecycle.viewmodel.CreationExtras
import app.factories.ComponentFactory
import app.files.VideoCacheFiles
import app.flow.ValueFlow
import app.flow.ValueFlowImpl
import app.futures.FutureCallbackRunnable
import app.futures.FutureUtils
import com.android.billingclient.api.QueryProductDetailsParams
import app.identity.InstallationsApi
import app.inject.DependencyFactory
import app.inject.InstanceFactory
import app.inject.ProviderLazy
import app.lazy.LazyInstance
import app.lazyvalue.ValueHolder
import app.lifecycle.CameraKey
import app.lifecycle.CameraRepositoryObserver
import app.lifecycle.LifecycleCamera
import app.listeners.EmailFormHolder
import app.mainloader.MainDispatcherLoader
import com.android.billingclient.api.QueryPurchasesParams
import app.preload.PreloadRegistry
import app.preload.PreloadTask
import app.processing.SurfaceEdge
import app.processing.SurfaceOutputTransform
import app.processor.DualSurfaceProcessor
import app.processor.OutConfigPair
import app.provider.Provider
import app.providers.ProviderWrapper
import app.purchases.PurchasesUpdatedCallback
import app.res2.LayoutIds
import app.res2.ViewIds
import app.resources.ResourceIds
import app.responses.ProductDetailsListener
import app.savedstate.SavedStateProviderImpl
import app.scheduler.EventScheduler
import app.sessions.SessionComponent
import app.sessions.SessionDetails
import app.sessions.SessionService
import app.settings.RemoteSettings
import app.settings.SettingsFetcher
import app.settings.SettingsProvider
import app.store.EventStorage
import app.tasks.TaskBlock
import app.tasks.TaskStatus
import app.transport.TransportRegistry
import app.usecase.CameraException
import app.usecase.UseCaseAdapter
import app.util.Checks
import app.videocache.CacheDirFiles
import app.videocache.VideoCacheCleaner
import app.viewmodel.ViewModelLoader
import app.util.ViewFinder

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.p_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

import java.io.File
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

import kotlin.jvm.internal.ClassReference

import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeScannerActivity

/**
 * Multi-purpose holder: what the slots [first] to [fifth] hold depends on [kind].
 */
class ProviderFactory(
    @JvmField val kind: kotlin.Int
) : VideoCacheCleaner, DependencyFactory, ValueHolder, ComponentFactory {
    /**
     * Read by cast: the lock object for every camera-registry method, the base directory path for
     * the video-cache methods, the activity for the billing methods, and the saved-state map in
     * kind 6.
     */
    @JvmField
    var first: kotlin.Any? = null

    /**
     * Holds the camera-by-key map in kind 7 and the MainCallbacks in kind 4; the video-cache
     * methods also use it to cache the reward directory path once it is computed.
     */
    @JvmField
    var second: kotlin.Any? = null

    /**
     * Holds the BillingClient in kind 4 and the preferences in kind 5; listCacheDirs also uses it
     * to cache the brand directory path once it is computed.
     */
    @JvmField
    var third: kotlin.Any? = null

    /**
     * Holds the product-details map in kind 4, the operation queue in kind 5 and a flow map in
     * kind 6; getSplashVideoDir also uses it to cache its path.
     */
    @JvmField
    var fourth: kotlin.Any? = null

    /**
     * Holds the saved-state provider in kind 6, the ViewModel that getValue caches in kind 10, and
     * the coordinator stored by bindToLifecycleCamera; getDefaultVideoDir also uses it to cache
     * its path.
     */
    @JvmField
    var fifth: kotlin.Any? = null

    /**
     * Assigns all five slots in parameter order and takes the kind last; inflate uses it with kind
     * 16.
     */
    constructor(
        first: kotlin.Any?,
        second: kotlin.Any?,
        third: kotlin.Any?,
        fourth: kotlin.Any?,
        fifth: kotlin.Any?,
        i: kotlin.Int
    ) : this(i) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Builds kind 4 for billing: an empty product-details map that queryProductDetails reads, an
     * empty list, and a client whose purchase updates go to a PurchasesUpdatedCallback bound to
     * this object. The client is stored only after build() returns.
     */
    constructor(holder: androidx.appcompat.app.AppCompatActivity, cancelRunnable: MainCallbacks) : this(4) {
        this.first = holder
        this.second = cancelRunnable
        this.fourth = HashMap<Any?, Any?>()
        this.fifth = ArrayList<Any?>()
        val builder = BillingClient.newBuilder(holder)
        builder.enablePendingPurchases()
        builder.setListener(PurchasesUpdatedCallback(this, 8))
        this.third = builder.build()
    }

    /**
     * Builds kind 6: the initial state is copied into a mutable map that set() writes to, and the
     * two maps in the third and fourth slots hold the flows that set() notifies for each key.
     */
    constructor(initialState: Map<*, *>) : this(6) {
        this.first = MapHelper.toMutableMap(initialState)
        this.second = LinkedHashMap<Any?, Any?>()
        this.third = LinkedHashMap<Any?, Any?>()
        this.fourth = LinkedHashMap<Any?, Any?>()
        this.fifth = SavedStateProviderImpl(this, 0)
    }

    /**
     * Builds kind 10. Only the producers are stored here; none of them runs until the first
     * getValue call, and the fifth slot stays null until then.
     */
    constructor(
        viewModelClass: ClassReference,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?,
        extrasProducer: () -> Any?
    ) : this(10) {
        this.first = viewModelClass
        this.second = storeProducer
        this.third = factoryProducer
        this.fourth = extrasProducer
    }

    /**
     * Builds kind 14 from the home views. The root view is not kept, and the five other views fill
     * the slots in parameter order.
     */
    constructor(
        root: NestedScrollView,
        backBtn: ShapeableImageView,
        btnChangeEmail: LinearLayout,
        btnChangeIcon: MaterialCardView,
        colorRecyclerInList: RecyclerView,
        colorRecyclerVisible: RecyclerView
    ) : this(14) {
        this.first = backBtn
        this.second = btnChangeEmail
        this.third = btnChangeIcon
        this.fourth = colorRecyclerInList
        this.fifth = colorRecyclerVisible
    }

    /** The fragment_home views of kind 14, by the names HomeFragment reads. */
    val ivProDesign get() = first
    val commonAdView get() = second
    val layoutProBanner get() = third
    val recyclerViewPersonal get() = fourth
    val recyclerViewSocial get() = fifth

    /**
     * Builds kind 5, a string queue kept in preferences: the key "topic_operation_queue" and the
     * separator "," describe where the queue is stored and how it is split. fromPreferences fills
     * the deque from the stored value.
     */
    constructor(sharedPreferencesValue: SharedPreferences, schedulerSharedPreferences: ScheduledThreadPoolExecutor) : this(5) {
        this.fourth = ArrayDeque<String>()
        this.third = sharedPreferencesValue
        this.first = "topic_operation_queue"
        this.second = ","
        this.fifth = schedulerSharedPreferences
    }

    /**
     * Builds kind 7, the camera registry. The plain Any in the first slot is the monitor that
     * every camera method synchronizes on, and the HashMap in the second slot maps each CameraKey
     * to its LifecycleCamera.
     */
    constructor() : this(7) {
        this.first = Any()
        this.second = HashMap<Any?, Any?>()
        this.third = HashMap<Any?, Any?>()
        this.fourth = ArrayDeque<Any?>()
    }

    /**
     * Builds kind 17. The root and the confirm button are not kept; the four text fields and the
     * notification text fill the slots in parameter order.
     */
    constructor(
        root: EmailFormHolder,
        btnYes: MaterialButton,
        tietConfirmPass: TextInputEditText,
        tietNewPass: TextInputEditText,
        tietOldPass: TextInputEditText,
        tietYour: TextInputEditText,
        txtNotification: MaterialTextView
    ) : this(17) {
        this.first = tietConfirmPass
        this.second = tietNewPass
        this.third = tietOldPass
        this.fourth = tietYour
        this.fifth = txtNotification
    }

    /**
     * Builds kind 3: the processor goes in the first slot and the two cameras in the second and
     * third, in that order.
     */
    constructor(cameraManagerCompat: CameraInternal, cameraThread: CameraInternal, cameraStateMachine: DualSurfaceProcessor) : this(3) {
        this.second = cameraManagerCompat
        this.third = cameraThread
        this.first = cameraStateMachine
    }

    /**
     * Returns four entries in the order reward, splash, brand, default, each pairing a directory's
     * listing with that directory's limit field. File.listFiles returns null when the path is not
     * a readable directory, and trimCache skips such entries.
     */
    fun listCacheDirs(): ArrayList<CacheDirFiles> {
        val list = ArrayList<CacheDirFiles>()
        val rewardDir = getRewardVideoDir()
        val rewardFiles = File(rewardDir).listFiles()
        val rewardLimit = com.bumptech.glide.c_2.d
        list.add(CacheDirFiles(rewardFiles, rewardLimit))
        val splashDir = getSplashVideoDir()
        val splashFiles = File(splashDir).listFiles()
        val splashLimit = com.bumptech.glide.c_2.c
        list.add(CacheDirFiles(splashFiles, splashLimit))
        // The brand path is built like the other directory paths, as the base path, the platform
        // separator and "video_brand". It is cached in the third slot, so the mkdirs check runs
        // only on the first call.
        if (third == null) {
            third = Strings.appendAndGet(StringBuilder().append(first as String?), File.separator, "video_brand")
            val brandDir = third as String
            val file = File(brandDir)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        val brandDir = third as String
        val brandFiles = File(brandDir).listFiles()
        val brandLimit = com.bumptech.glide.c_2.e
        list.add(CacheDirFiles(brandFiles, brandLimit))
        val defaultDir = getDefaultVideoDir()
        val defaultFiles = File(defaultDir).listFiles()
        val defaultLimit = com.bumptech.glide.c_2.f
        list.add(CacheDirFiles(defaultFiles, defaultLimit))
        return list
    }

    /**
     * Builds the path on first use and caches it in the fifth slot. For example, a base path B
     * gives B/video_default on Unix-style paths. The result of mkdirs is ignored, so a directory
     * that could not be created is still returned and later lists as null.
     */
    fun getDefaultVideoDir(): String {
        if (fifth == null) {
            fifth = Strings.appendAndGet(StringBuilder().append(first as String?), File.separator, "video_default")
            val file = File(fifth as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return fifth as String
    }

    /**
     * Same scheme as getDefaultVideoDir, using the second slot and the "video_reward_full"
     * subdirectory.
     */
    fun getRewardVideoDir(): String {
        if (second == null) {
            second = Strings.appendAndGet(StringBuilder().append(first as String?), File.separator, "video_reward_full")
            val file = File(second as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return second as String
    }

    /**
     * Same scheme as getDefaultVideoDir, using the fourth slot and the "video_splash"
     * subdirectory.
     */
    fun getSplashVideoDir(): String {
        if (fourth == null) {
            fourth = Strings.appendAndGet(StringBuilder().append(first as String?), File.separator, "video_splash")
            val file = File(fourth as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return fourth as String
    }

    /**
     * Wraps this object in a new CoroutineTask and enforces run-once: a task whose status is not
     * PENDING throws, with the message chosen by the status ordinal. Otherwise the status becomes
     * RUNNING before the launch, and the block gets the background dispatcher and the purchase
     * while it is launched on the main dispatcher.
     */
    fun handlePurchase(purchase: Purchase) {
        val task = CoroutineTask(this)
        val dispatcher = DispatcherProvider.background
        val status = task.status as TaskStatus
        if (status != TaskStatus.PENDING) {
            val ordinal = status.ordinal
            if (ordinal == 1) {
                throw IllegalStateException("Cannot execute task: the task is already running.")
            }
            if (ordinal == 2) {
                throw IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)")
            }
        }
        task.status = TaskStatus.RUNNING
        val mainDispatcher = MainDispatcherLoader.dispatcher
        val block = TaskBlock(task, dispatcher, purchase, null)
        CoroutineBuilders.launch(AppScope.instance, mainDispatcher, block, 2)
    }

    /**
     * Requires a non-empty use-case list; Checks.checkArgument rejects an empty one. The
     * coordinator is stored in the fifth slot, where setActive reads it later. Binding happens
     * only when an observer already exists for the camera's owner, meaning the camera went through
     * registerCamera first. If no observer exists, the method returns without binding.
     */
    fun bindToLifecycleCamera(lifecycleCamera: LifecycleCamera, useCases: List<*>, coordinator: CameraCoordinator?) {
        val effects = EmptyItems.instance
        synchronized(first!!) {
            val empty = useCases.isEmpty()
            Checks.checkArgument(!empty)
            this.fifth = coordinator
            // The owner is read under the camera's own lock, taken inside the registry lock; other
            // methods here take the locks in the same order.
            val owner: LifecycleOwner = synchronized(lifecycleCamera.lock) {
                lifecycleCamera.owner
            }
            val observer = getObserver(owner)
            if (observer != null) {
                val keys = (fourth as HashMap<Any?, Any?>)[observer] as Set<*>
                val currentCoordinator = this.fifth as CameraCoordinator?
                if (currentCoordinator == null || currentCoordinator.operatingMode != 2) {
                    // Unless the coordinator's operating mode is 2, an owner may have only one
                    // camera with use cases. Any other registered camera under the same owner that
                    // already has use cases makes the call throw before anything changes.
                    for (key in keys) {
                        val camera = (this.second as HashMap<Any?, Any?>)[key] as LifecycleCamera
                        if (camera != lifecycleCamera && !camera.getUseCases().isEmpty()) {
                            throw IllegalArgumentException("Multiple LifecycleCameras with use cases are registered to the same LifecycleOwner.")
                        }
                    }
                }
                try {
                    synchronized(lifecycleCamera.useCaseAdapter.lock) {}
                    val adapter = lifecycleCamera.useCaseAdapter
                    // The empty effects list is set under the adapter's lock before the use cases
                    // are added, so the adapter sees the new effects when addUseCases runs. A
                    // CameraException from that step is rethrown as IllegalArgumentException.
                    synchronized(adapter.lock) {
                        adapter.effects = effects
                    }
                    synchronized(lifecycleCamera.lock) {
                        lifecycleCamera.useCaseAdapter.addUseCases(useCases)
                    }
                } catch (e: CameraException) {
                    throw IllegalArgumentException(e)
                }
                // The lifecycle must be a LifecycleRegistry for this cast. An owner that is
                // STARTED or RESUMED is made active at once; otherwise activation waits for the
                // observer registered for that owner.
                if ((owner.lifecycle as LifecycleRegistry).currentState >= Lifecycle.State.STARTED) {
                    setActive(owner)
                }
                return
            }
        }
    }

    /**
     * Collects the names of every null slot, each with a leading space, and throws if any are
     * missing. For example, if the first and fifth slots are null, the message is "Missing
     * required properties: surface dynamicRange".
     */
    fun buildOutputConfig(): OutputConfig {
        var missing: String
        if (first == null) {
            missing = " surface"
        } else {
            missing = ""
        }
        if (second == null) {
            missing = missing + " sharedSurfaces"
        }
        if (third == null) {
            missing = Strings.concat(missing, " mirrorMode")
        }
        if (fourth == null) {
            missing = Strings.concat(missing, " surfaceGroupId")
        }
        if (fifth == null) {
            missing = Strings.concat(missing, " dynamicRange")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // The casts assume the slot order surface, shared surfaces, mirror mode, surface group id,
        // dynamic range.
        return OutputConfig(first as DeferrableSurface, second as List<*>, third as Int, fourth as Int, fifth as DynamicRange)
    }

    /**
     * Builds a new object on each call, first calling each slot's provider in slot order. Kind 8
     * yields a SessionComponent, kind 9 a RemoteSettings, and every other kind an EventScheduler;
     * in the EventScheduler case the third slot must be a ProviderWrapper.
     */
    override fun get(): kotlin.Any? {
        return when (kind) {
            8 -> {
                val app = (first as InstanceFactory).instance as AppInstance
                val installations = (second as Provider).get() as InstallationsApi
                val settings = (third as Provider).get() as SettingsProvider
                val sessionService = (fourth as Provider).get() as SessionService
                val backgroundContext = (fifth as Provider).get() as BackgroundContext
                SessionComponent(app, installations, settings, sessionService, backgroundContext)
            }
            9 -> {
                val backgroundContext = (first as Provider).get() as BackgroundContext
                val installations = (second as Provider).get() as InstallationsApi
                val sessionDetails = (third as Provider).get() as SessionDetails
                val settingsFetcher = (fourth as Provider).get() as SettingsFetcher
                val f = fifth as Provider
                // The fifth provider is reused as is if it is already a LazyInstance; otherwise it
                // is wrapped in ProviderLazy.
                val lazy: LazyInstance = if (f is LazyInstance) f else ProviderLazy(f)
                RemoteSettings(backgroundContext, installations, sessionDetails, settingsFetcher, lazy)
            }
            else -> {
                val executor = (first as Provider).get() as Executor
                val registry = (second as Provider).get() as TransportRegistry
                val workQueue = (third as ProviderWrapper).get() as WorkQueue
                val eventStorage = (fourth as Provider).get() as EventStorage
                val syncGuard = (fifth as Provider).get() as SyncGuard
                EventScheduler(executor, registry, workQueue, eventStorage, syncGuard)
            }
        }
    }

    // Creates the view model on first access and caches it.
    override fun getValue(): kotlin.Any? {
        // The store, factory and extras producers are invoked only when nothing is cached. The key
        // has the same form as ViewModelProvider's default key, prefix plus qualified class name.
        // A class with no qualified name, such as a local or anonymous one, throws before anything
        // is cached.
        val cached = this.fifth as ViewModel?
        if (cached == null) {
            val store = (second as () -> Any?).invoke() as ViewModelStore
            val factory = (third as () -> Any?).invoke() as ViewModelProvider.Factory
            val extras = (fourth as () -> Any?).invoke() as CreationExtras
            val provider = ViewModelLoader(store, factory, extras)
            val viewModelClass = first as ClassReference
            val name = viewModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val viewModel = provider.getViewModel(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name)
            this.fifth = viewModel
            return viewModel
        }
        return cached
    }

    /**
     * Works like buildOutputConfig, except that the fourth slot (Config) may be null and is not
     * checked. For example, if only the third slot is null, it throws "Missing required
     * properties: expectedFrameRateRange".
     */
    fun buildStreamSpec(): StreamSpec {
        var missing: String
        if (first == null) {
            missing = " resolution"
        } else {
            missing = ""
        }
        if (second == null) {
            missing = missing + " dynamicRange"
        }
        if (third == null) {
            missing = Strings.concat(missing, " expectedFrameRateRange")
        }
        if (fifth == null) {
            missing = Strings.concat(missing, " zslDisabled")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return StreamSpec(first as Size, second as DynamicRange, third as Range<Int>, fourth as Config?, fifth as Boolean)
    }

    fun restorePurchases() {
        // If the client is missing or not ready, the caller receives the text for code 2,
        // "Billing service unavailable.", through onError.
        val client = third as BillingClient?
        if (client != null && client.isReady) {
            // Queries only subscription purchases ("subs") asynchronously. The results go to a
            // MultiListener bound to this object, not to the caller.
            val params = QueryPurchasesParams.newBuilder()
            params.setProductType("subs")
            client.queryPurchasesAsync(params.build(), MultiListener(this, 7))
            return
        }
        (second as MainCallbacks).onError(errorMessage(2))
    }

    /**
     * For each side, builds a CameraInputInfo from that edge's stream resolution and the
     * OutConfigPair's crop, rotation and mirroring. The camera is passed only when the edge has a
     * camera transform. The output's format comes from the primary config alone.
     */
    fun linkSurfaceOutput(
        primaryCamera: CameraInternal?,
        secondaryCamera: CameraInternal?,
        primaryEdge: SurfaceEdge,
        secondaryEdge: SurfaceEdge,
        entry: Map.Entry<*, *>
    ) {
        val outputEdge = entry.value as SurfaceEdge
        val primaryResolution = primaryEdge.streamSpec.resolution
        val primaryCrop = (entry.key as OutConfigPair).primary.cropRect
        val primaryInputCamera = if (primaryEdge.hasCameraTransform) primaryCamera else null
        val primaryRotation = (entry.key as OutConfigPair).primary.rotationDegrees
        val primaryMirroring = (entry.key as OutConfigPair).primary.mirroring
        val primaryInfo = CameraInputInfo(primaryResolution, primaryCrop, primaryInputCamera, primaryRotation, primaryMirroring)
        val secondaryResolution = secondaryEdge.streamSpec.resolution
        val secondaryCrop = (entry.key as OutConfigPair).secondary.cropRect
        val secondaryInputCamera = if (secondaryEdge.hasCameraTransform) secondaryCamera else null
        val secondaryRotation = (entry.key as OutConfigPair).secondary.rotationDegrees
        val secondaryMirroring = (entry.key as OutConfigPair).secondary.mirroring
        val secondaryInfo = CameraInputInfo(secondaryResolution, secondaryCrop, secondaryInputCamera, secondaryRotation, secondaryMirroring)
        val format = (entry.key as OutConfigPair).primary.format
        // Linking must run on the main thread, on an output edge that is not closed and not yet
        // linked. The linked flag is set before the asynchronous work, so a second call throws
        // even while the first surface future is still pending.
        Checks.checkMainThread()
        outputEdge.checkNotClosed()
        Checks.checkState("Consumer can only be linked once.", !outputEdge.consumerLinked)
        outputEdge.consumerLinked = true
        val surface = outputEdge.settableSurface
        // Once the output edge's surface future completes, the transform runs on the main looper.
        // The resulting future's outcome is then delivered on the main looper to a
        // FutureCallbackAdapter bound to this object and the output edge.
        val future = FutureUtils.transformAsync(
            surface.getSurfaceFuture(),
            SurfaceOutputTransform(outputEdge, surface, format, primaryInfo, secondaryInfo),
            androidx.core.os.ExecutorCompat.create(android.os.Handler(android.os.Looper.getMainLooper()))
        )
        val callback = FutureCallbackAdapter(this, outputEdge, false, 25)
        val executor = androidx.core.os.ExecutorCompat.create(android.os.Handler(android.os.Looper.getMainLooper()))
        future.addListener(FutureCallbackRunnable(0, future, callback), executor)
    }

    /**
     * Throws if a camera is already registered under the same activity and camera id. A camera
     * created with no use cases starts suspended. The camera is registered only when the activity
     * is not DESTROYED; for a destroyed activity it is returned without being registered.
     */
    fun createLifecycleCamera(activity: QrCodeScannerActivity, useCaseAdapter: UseCaseAdapter): LifecycleCamera {
        val lifecycleCamera: LifecycleCamera
        synchronized(first!!) {
            val cameraId = useCaseAdapter.cameraId
            val key = CameraKey(activity, cameraId)
            Checks.checkArgumentWithMessage(
                "LifecycleCamera already exists for the given LifecycleOwner and set of cameras",
                (second as HashMap<Any?, Any?>)[key] == null
            )
            lifecycleCamera = LifecycleCamera(activity, useCaseAdapter)
            if ((useCaseAdapter.getUseCases() as ArrayList<*>).isEmpty()) {
                lifecycleCamera.suspendCamera()
            }
            if ((activity.lifecycle as LifecycleRegistry).currentState != Lifecycle.State.DESTROYED) {
                registerCamera(lifecycleCamera)
                return lifecycleCamera
            }
        }
        return lifecycleCamera
    }

    /**
     * A linear scan over the observer keys, matched by owner equality; it returns null when none
     * matches. The lock is reentrant, so callers that already hold it can call this method.
     */
    fun getObserver(owner: LifecycleOwner): CameraRepositoryObserver? {
        synchronized(first!!) {
            for (key in (fourth as HashMap<Any?, Any?>).keys) {
                val observer = key as CameraRepositoryObserver
                if (owner == observer.owner) {
                    return observer
                }
            }
            return null
        }
    }

    /**
     * Returns true as soon as any camera registered under the owner has use cases. It returns
     * false when the owner has no observer or all its cameras are empty.
     */
    fun hasUseCasesBound(owner: LifecycleOwner): Boolean {
        synchronized(first!!) {
            val observer = getObserver(owner)
            if (observer != null) {
                for (key in (fourth as HashMap<Any?, Any?>)[observer] as Set<*>) {
                    val camera = (this.second as HashMap<Any?, Any?>)[key] as LifecycleCamera
                    if (!camera.getUseCases().isEmpty()) {
                        return true
                    }
                }
                return false
            }
        }
        return false
    }

    /**
     * Cached details for "sku_sub_monthly" go straight to the callbacks, with no query. Otherwise
     * a single-product subscription query is built; with the one-product list made here, neither
     * validation check can throw. If no client exists, nothing is queried and no callback fires.
     */
    fun queryProductDetails(notify: Boolean) {
        val productDetailsMap = fourth as HashMap<Any?, Any?>
        val details: com.android.billingclient.api.ProductDetails?
        if (productDetailsMap.containsKey("sku_sub_monthly")) {
            details = productDetailsMap["sku_sub_monthly"] as com.android.billingclient.api.ProductDetails?
        } else {
            details = null
        }
        if (details != null) {
            (this.second as MainCallbacks).onProductDetails(details, notify)
            return
        }
        val builder = QueryProductDetailsParams.newBuilder()
        val products = listOf(QueryProductDetailsParams.Product.newBuilder().setProductId("sku_sub_monthly").setProductType("subs").build())
        if (products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (product in products) {
            productTypes.add("subs")
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        builder.setProductList(products)
        val params = builder.build()
        val client = third as BillingClient?
        if (client != null) {
            client.queryProductDetailsAsync(params, ProductDetailsListener(this, notify))
        }
    }

    /**
     * The key combines the owner with an id made from the adapter's primary and secondary cameras.
     * The camera is added to the owner's existing key set, which is the same set stored in the
     * map, or to a new set. A camera already stored under the same key is replaced.
     */
    fun registerCamera(lifecycleCamera: LifecycleCamera) {
        synchronized(first!!) {
            val owner = synchronized(lifecycleCamera.lock) {
                lifecycleCamera.owner
            }
            val adapter = lifecycleCamera.useCaseAdapter
            val cameraId = UseCaseAdapter.createCameraId(adapter.primaryCamera, adapter.secondaryCamera)
            val key = CameraKey(owner, cameraId)
            val observer = getObserver(owner)
            val keys: MutableSet<Any?>
            if (observer != null) {
                keys = (fourth as HashMap<Any?, Any?>)[observer] as MutableSet<Any?>
            } else {
                keys = HashSet()
            }
            keys.add(key)
            (this.second as HashMap<Any?, Any?>)[key] = lifecycleCamera
            // Only the first camera for an owner creates an observer and adds it to the owner's
            // lifecycle, so each owner has one observer however many cameras it has.
            if (observer == null) {
                val newObserver = CameraRepositoryObserver(owner, this)
                (fourth as HashMap<Any?, Any?>)[newObserver] = keys
                owner.lifecycle.addObserver(newObserver)
            }
        }
    }

    // Stores the value and pushes it to the flows registered for the key.
    fun set(value: Any?, key: String) {
        (first as LinkedHashMap<Any?, Any?>)[key] = value
        // The map is updated before either flow emits. The two flow maps are checked
        // independently, so a key registered in both emits twice.
        val flow = (third as LinkedHashMap<Any?, Any?>)[key] as ValueFlow?
        if (flow != null) {
            (flow as ValueFlowImpl).emitValue(value)
        }
        val otherFlow = (fourth as LinkedHashMap<Any?, Any?>)[key] as ValueFlow?
        if (otherFlow != null) {
            (otherFlow as ValueFlowImpl).emitValue(value)
        }
    }

    // Makes the owner the active one; unless the coordinator's operating mode is 2,
    // the previously active owner's cameras are suspended first.
    fun setActive(owner: LifecycleOwner) {
        synchronized(first!!) {
            // An owner with no camera that has use cases is ignored: the deque is not changed and
            // nothing is resumed.
            if (hasUseCasesBound(owner)) {
                val activeOwners = fourth as ArrayDeque<LifecycleOwner>
                // The deque's head, read by peek, is the current active owner. Removing and then
                // pushing moves an owner to the head without duplicates; with the deque [A],
                // activating B suspends A's cameras and gives [B, A].
                if (activeOwners.isEmpty()) {
                    activeOwners.push(owner)
                } else {
                    val coordinator = this.fifth as CameraCoordinator?
                    if (coordinator == null || coordinator.operatingMode != 2) {
                        val current = activeOwners.peek()
                        if (owner != current) {
                            suspendCameras(current)
                            activeOwners.remove(owner)
                            activeOwners.push(owner)
                        }
                    }
                }
                // Runs in every branch, including operating mode 2, where the deque is left
                // unchanged and the previous owner keeps running.
                unsuspendCameras(owner)
                return
            }
        }
    }

    /**
     * Removing an absent owner does nothing. For example, with the deque [B, A], setInactive(B)
     * leaves [A], suspends B's cameras and resumes A's.
     */
    fun setInactive(owner: LifecycleOwner) {
        synchronized(first!!) {
            val activeOwners = fourth as ArrayDeque<LifecycleOwner>
            activeOwners.remove(owner)
            suspendCameras(owner)
            if (!activeOwners.isEmpty()) {
                unsuspendCameras(activeOwners.peek())
            }
        }
    }

    /**
     * Suspends every camera registered under the owner, whether or not it has use cases. If the
     * owner has no observer, nothing happens.
     */
    fun suspendCameras(owner: LifecycleOwner) {
        synchronized(first!!) {
            val observer = getObserver(owner)
            if (observer != null) {
                for (key in (fourth as HashMap<Any?, Any?>)[observer] as Set<*>) {
                    val camera = (this.second as HashMap<Any?, Any?>)[key] as LifecycleCamera
                    camera.suspendCamera()
                }
                return
            }
        }
    }

    // Deletes files beyond each cache directory's limit, except files still in use.
    @Synchronized
    fun trimCache() {
        // @Synchronized locks this instance, so concurrent trims run one after another; the
        // listings are taken once at the start.
        val dirs = listCacheDirs()
        val size = dirs.size
        var inUse: Set<String>? = null
        var index = 0
        while (index < size) {
            val dir = dirs[index]
            index++
            val files = dir.files
            // Only a directory whose listing is not null and holds at least its limit of files is
            // trimmed. The set of files in use is computed once, the first time a directory needs
            // trimming.
            if (files != null && files.size >= dir.maxCount) {
                if (inUse == null) {
                    inUse = clearViewModels()
                }
                // Files from index maxCount-2 onward in sorted order are deleted unless they are
                // in use. For example, a limit of 5 with 7 files deletes indices 3 to 6 and keeps
                // 3; a limit of 1 gives -1, which is clamped to 0, so every file not in use is
                // deleted.
                var start = dir.maxCount - 2
                if (start < 0) {
                    start = 0
                }
                val current = dir.files
                if (start < 0 || current == null) {
                    continue
                }
                // Arrays.asList wraps the listing array itself, so sorting reorders that array.
                // Any Throwable from sorting or deleting ends that directory's pass, and the loop
                // moves on; the result of delete() is ignored.
                try {
                    if (current.size > start) {
                        val sorted = Arrays.asList(*current)
                        Collections.sort(sorted, SortComparator(0))
                        while (start < sorted.size) {
                            if (!inUse.contains(sorted[start].absolutePath)) {
                                sorted[start].delete()
                            }
                            start++
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * For every registered camera, removes all its use cases under the camera's lock, then makes
     * its owner inactive. That suspends the owner's cameras and resumes the new head of the active
     * deque. Cameras stay in the map.
     */
    fun unbindAll() {
        synchronized(first!!) {
            for (key in (this.second as HashMap<Any?, Any?>).keys) {
                val camera = (this.second as HashMap<Any?, Any?>)[key] as LifecycleCamera
                synchronized(camera.lock) {
                    val adapter = camera.useCaseAdapter
                    adapter.removeUseCases(adapter.getUseCases() as ArrayList<*>)
                }
                val owner: LifecycleOwner = synchronized(camera.lock) {
                    camera.owner
                }
                setInactive(owner)
            }
        }
    }

    /**
     * Resumes only cameras that have use cases. The owner must have an observer: setActive calls
     * this only after hasUseCasesBound returned true, and setInactive only for an owner that
     * setActive put in the deque.
     */
    fun unsuspendCameras(owner: LifecycleOwner) {
        synchronized(first!!) {
            val observer = getObserver(owner)
            for (key in (fourth as HashMap<Any?, Any?>)[observer] as Set<*>) {
                val camera = (this.second as HashMap<Any?, Any?>)[key] as LifecycleCamera
                if (!camera.getUseCases().isEmpty()) {
                    camera.resumeCamera()
                }
            }
        }
    }

    // Saves the monthly subscription state and its label text.
    fun saveSubscriptionState(list: ArrayList<String>, updateIfMissing: Boolean) {
        // The first slot must hold the activity (kind 4). The preferences file "my_pref_billing"
        // is opened with mode 0, which is Context.MODE_PRIVATE.
        val context: Context = first as androidx.appcompat.app.AppCompatActivity
        val shared: SharedPreferences? = context.getSharedPreferences("my_pref_billing", 0)
        if (shared != null) {
            val editor = shared.edit()
            // If the list contains the monthly product, the flag is set to true with the
            // subscribed label. Otherwise, only when updateIfMissing is set, the flag becomes
            // false with the subscribe label. In every other case nothing is written.
            if (list.contains("sku_sub_monthly")) {
                val editor1: SharedPreferences.Editor? = editor.putBoolean("sku_sub_monthly", true)
                if (editor1 != null) {
                    val editor2: SharedPreferences.Editor? = editor1.putString(
                        "sku_sub_monthly_price",
                        context.getString(ResourceIds.txt_purchase_subscribed)
                    )
                    if (editor2 != null) {
                        editor2.apply()
                    }
                }
            } else if (updateIfMissing) {
                val editor1: SharedPreferences.Editor? = editor.putBoolean("sku_sub_monthly", false)
                if (editor1 != null) {
                    val editor2: SharedPreferences.Editor? = editor1.putString(
                        "sku_sub_monthly_price",
                        context.getString(ResourceIds.txt_purchase_subscribe)
                    )
                    if (editor2 != null) {
                        editor2.apply()
                    }
                }
            }
            editor.apply()
        }
    }

    companion object {
        // Paths of the video files still used by running loads; these are kept when trimming.
        @JvmStatic
        fun clearViewModels(): HashSet<String> {
            // Both the running video loads and the preload registry are scanned. Each task with a
            // model adds both its cache file and its temp file, and null tasks and models are
            // skipped.
            val paths = HashSet<String>()
            for (item in VideoLoadTask.runningTasks.values) {
                val task = item as VideoLoadTask?
                if (task != null) {
                    val model = task.model
                    if (model != null) {
                        paths.add(VideoCacheFiles.getCacheFile(model.Cc(), model.cl()).absolutePath)
                        paths.add(VideoCacheFiles.getTempFile(model.Cc(), model.cl()).absolutePath)
                    }
                }
            }
            for (item in PreloadRegistry.tasks.values) {
                val task = item as PreloadTask?
                if (task != null) {
                    val model = task.model
                    if (model != null) {
                        paths.add(VideoCacheFiles.getCacheFile(model.Cc(), model.cl()).absolutePath)
                        paths.add(VideoCacheFiles.getTempFile(model.Cc(), model.cl()).absolutePath)
                    }
                }
            }
            return paths
        }

        /**
         * Builds kind 5 and refills its deque while holding the deque's lock. A missing or empty
         * stored value, or one without the separator, returns an empty queue.
         */
        @JvmStatic
        fun fromPreferences(
            sharedPref: SharedPreferences,
            scheduler: ScheduledThreadPoolExecutor
        ): ProviderFactory {
            val ref = ProviderFactory(
                sharedPref,
                scheduler
            )
            synchronized(ref.fourth as ArrayDeque<String>) {
                (ref.fourth as ArrayDeque<String>).clear()
                val str = (ref.third as SharedPreferences).getString(ref.first as String, "")
                if (TextUtils.isEmpty(str) || !str!!.contains(ref.second as String)) {
                    return ref
                }
                // The separator is a regular expression; trailing empty items are kept.
                val list = str.split(Regex(ref.second as String))
                if (list.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                // Empty items are dropped. For example, "a,,b," splits into a, an empty item, b
                // and another empty item, and the queue becomes [a, b].
                for (it in list) {
                    if (!TextUtils.isEmpty(it)) {
                        (ref.fourth as ArrayDeque<String>).add(it)
                    }
                }
            }
            return ref
        }

        /**
         * Maps a billing response code to its message. Code 12 gives "Network Error.", and any
         * code not listed, such as 9, gives "Unexpected error.".
         */
        @JvmStatic
        fun errorMessage(code: Int): String {
            if (code != 12) {
                return when (code) {
                    -2 -> "Billing not supported."
                    -1 -> "Billing service disconnected."
                    0 -> "Billing ready to purchased."
                    1 -> "Purchase cancelled by client."
                    2 -> "Billing service unavailable."
                    3 -> "Billing unavailable."
                    4 -> "Billing item unavailable."
                    5 -> "Billing setup error."
                    6 -> "Billing unexpected error."
                    7 -> "Item already purchased."
                    8 -> "Item not purchased."
                    else -> "Unexpected error."
                }
            }
            return "Network Error."
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): ProviderFactory {
            // Inflates the history item layout without attaching it to the container. The root
            // view must be a MaterialCardView.
            val rootView = inflater.inflate(LayoutIds.item_qrcode_history_adapter, container, false)

            // Each step stores the id it is about to look up, so when a view is missing the
            // exception names that view. The first missing view stops the search.
            var id: kotlin.Int
            id = ViewIds.btnMore
            val moreButton = ViewFinder.findChildViewById(id, rootView) as MaterialButton?
            if (moreButton != null) {
                id = ViewIds.icon
                val iconView = ViewFinder.findChildViewById(id, rootView) as ShapeableImageView?
                if (iconView != null) {
                    id = ViewIds.txtDesc
                    val desView = ViewFinder.findChildViewById(id, rootView) as MaterialTextView?
                    if (desView != null) {
                        id = ViewIds.txtTitle
                        val titleView = ViewFinder.findChildViewById(id, rootView) as MaterialTextView?
                        if (titleView != null) {
                            // The result is kind 16: the root card, then the more button, icon,
                            // description and title in slot order.
                            return ProviderFactory(
                                rootView as MaterialCardView,
                                moreButton,
                                iconView,
                                desView,
                                titleView,
                                16
                            )
                        }
                    }
                }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
