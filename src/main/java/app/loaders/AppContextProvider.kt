/*
 * Supplies app-level services built from one Context: the connectivity manager, raw-resource
 * streams and loaders, a background start for a metadata loader, and framework SQLite open
 * helpers. The single-argument constructor stores the application context with kind 0. Kind only
 * changes build: kind 2 makes this object the resource opener, and any other kind asks the request
 * params for an Int-to-InputStream loader.
 */
package app.loaders

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import app.sqlite.FrameworkSqliteOpenHelper
import app.sqlite.support.SupportOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dbapi.OpenHelperFactory
import emoji.MetadataLoader
import loading.LoaderFactory
import loading.RawResourceLoader
import loading.RawResourceOpener
import loading.RequestParams
import loading.ResourceResponse
import support.DatabaseConfig
import tasks.DeferredTask
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppContextProvider(
    val context: Context,
    val kind: Int,
) : ServiceSource,
    LoaderFactory,
    RawResourceOpener,
    MetadataLoader,
    OpenHelperFactory {

    constructor(context: Context) : this(context.applicationContext, 0)

    override fun getInputType(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Runs the work on a pool of at most one thread with core size 0 and an unbounded queue; the
     * idle thread ends after 15 seconds, so no thread stays alive once the task is done.
     */
    override fun initialize(callback: com.bumptech.glide.c_2) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val threadPoolExecutor =
            ThreadPoolExecutor(
                0,
                1,
                15L,
                TimeUnit.SECONDS,
                LinkedBlockingDeque(),
                threadFactory,
            )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The task is given the executor as well as the callback.
        threadPoolExecutor.execute(DeferredTask(this, callback, threadPoolExecutor, 1))
    }

    override fun openResource(
        rawres: Int,
        attributes: Resources.Theme?,
        resources: Resources
    ): Any {
        return resources.openRawResource(rawres)
    }

    /**
     * Expects the stream returned by openResource; any other object throws ClassCastException.
     */
    @Throws(IOException::class)
    override fun closeResource(obj: Any?) {
        (obj as InputStream).close()
    }

    override fun createDatabase(configuration: DatabaseConfig): SupportOpenHelper {
        val str = configuration.name as String?
        val fileCallback = configuration.callback as SupportSQLiteOpenHelper.Callback
        // A null or empty name throws IllegalArgumentException; otherwise the helper is built with
        // useNoBackupDirectory set to true.
        if (str != null && str.isNotEmpty()) {
            val android_configuration =
                DatabaseConfig(context, str, fileCallback, true)
            return FrameworkSqliteOpenHelper(
                android_configuration.context as Context,
                android_configuration.name as String?,
                android_configuration.callback as SupportSQLiteOpenHelper.Callback,
                android_configuration.useNoBackupDirectory,
            )
        }
        throw IllegalArgumentException(
            "Must set a non-null database name to a " + "configuration that uses the no backup directory.",
        )
    }

    override fun get(): ConnectivityManager {
        // Looks the service up by its string name; if getSystemService returns null, the non-null
        // cast throws.
        return context
            .getSystemService("connectivity") as ConnectivityManager
    }

    override fun build(params: RequestParams): ResourceResponse {
        return when (kind) {
            2 -> RawResourceLoader(context, this)
            else -> {
                // For any kind other than 2, opening is delegated to the loader registered for Int
                // keys and InputStream data.
                val loader = params.loaderFor(Int::class.javaObjectType, InputStream::class.java)
                RawResourceLoader(context, loader)
            }
        }
    }
}
