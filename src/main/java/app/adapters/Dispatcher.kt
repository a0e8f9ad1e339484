/*
 * Adapts one object to several callback and factory interfaces, and picks what each call does from
 * the integer kind fixed at construction. The methods apply, registerComponents and then all
 * branch on kind, so one instance acts as an event encoder, a component factory or a fixed-result
 * continuation. The methods setupSurface and the single-argument a ignore kind. Apart from kind,
 * the only state touched is the shared VersionRegistry instance.
 */
package app.adapters

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import com.android.billingclient.api.BillingResult
import com.applovin.impl.a3_2
import com.applovin.impl.h3_2
import com.applovin.impl.j3_2
import com.applovin.impl.q2_2
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.v4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import components.QualifiedType
import core.BillingUpdateListener
import core.SurfaceRequestData
import core.SurfaceRequestHandler
import di.DependencyContainer
import functions.Mapper
import handlers.GenericHandler
import platform.LibraryVersionInfo
import platform.UserAgentBuilder
import platform.VersionRegistry
import reports.EventPayload
import sessions.SessionEvent
import sessions.SessionEventLogger
import sessions.SessionEvents
import support.EventEncoding
import transport.PayloadTransformer
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Kind selects the branch in apply, registerComponents and then; any value not listed falls to
 * that method's else branch.
 */
class Dispatcher(val kind: Int) :
    SurfaceRequestHandler,
    ComponentCreator,
    Continuation<Any?, Any?>,
    GenericHandler,
    PayloadTransformer,
    Mapper,
    h3_2.a_2 {

    /**
     * Builds an instance with kind 10, which makes apply encode SessionEvent objects; the logger
     * argument is not stored.
     */
    constructor(logger: SessionEventLogger) : this(10)

    override fun a(o: Any?): Any? {
        // Throws ClassCastException if o is neither a Long nor null.
        val l = o as Long?
        return j3_2.b(l)
    }

    override fun apply(o: Any?): Any? {
        return when (kind) {
            6 -> {
                // The input must be an EventPayload; the encoder writes into an in-memory buffer
                // whose bytes are returned.
                val barcode = o as EventPayload
                val encoder = EventEncoding.ENCODER
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(barcode, stream)
                } catch (e: IOException) {
                    // Writing to an in-memory stream does not fail.
                }
                stream.toByteArray()
            }

            10 -> {
                val sessionEvent = o as SessionEvent
                // The event is first encoded to a String, then returned as its UTF-8 bytes.
                val n = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
                n.toByteArray(Charsets.UTF_8)
            }

            // This branch and every remaining one, including else, cast the input to v4_2 and
            // throw ClassCastException for any other type.
            19 -> a3_2.h(o as v4_2)

            21 -> q2_2.u(o as v4_2)

            22 -> q2_2.y(o as v4_2)

            23 -> q2_2.x(o as v4_2)

            24 -> q2_2.v(o as v4_2)

            25 -> q2_2.w(o as v4_2)

            26 -> b_2.H(o as v4_2)

            27 -> b_2.I(o as v4_2)

            28 -> b_2.u(o as v4_2)

            else -> b_2.y(o as v4_2)
        }
    }

    /**
     * @param it The billing result.
     */
    fun onBillingResult(it: BillingResult) {
        // The result is not used.
    }

    override fun setupSurface(request: SurfaceRequestData) {
        val surfaceTexture = SurfaceTexture(0)
        // Producers that do not set their own buffer size get buffers of the requested resolution.
        surfaceTexture.setDefaultBufferSize(
            request.resolution.getWidth(),
            request.resolution.getHeight(),
        )
        // Leaves the texture unattached to any GL context before it is wrapped in a Surface.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // The release callback receives both the Surface and the SurfaceTexture created here.
        request.attachSurface(
            surface,
            BillingUpdateListener.executor(),
            SurfaceReleaseCallback(0, surface, surfaceTexture),
        )
    }

    override fun registerComponents(container: DependencyContainer): Any? {
        return when (kind) {
            1 -> {
                FirebaseInstallationsRegistrar.a(container)
            }

            8 -> {
                // Gathers all LibraryVersionInfo entries in the container for the
                // UserAgentBuilder.
                val abt_deferred =
                    container.allOf(QualifiedType.of(LibraryVersionInfo::class.java))
                // Lazily created shared registry, double-checked.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        // Re-reads inside the lock so that two threads that both saw null create
                        // only one VersionRegistry.
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                UserAgentBuilder(abt_deferred, registry)
            }

            12 -> {
                FirebaseSessionsRegistrar.b(container)
            }

            else -> {
                FirebaseSessionsRegistrar.a(container)
            }
        }
    }

    /**
     * @param task Ignored; the result depends only on [kind].
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // Only kind 3 yields 403; every other kind yields -1, whatever the task holds.
            3 -> 403
            else -> -1
        }
    }
}
