/*
 * Shared Android helpers for a private preference store, dp-to-pixel conversion, bitmap scaling
 * and saving, app-private directory paths, image loading, vibration, share and feedback-mail
 * intents, and file-name lookup for URIs. getPreferences is the single source of the preference
 * store, so setLanguageCode and vibrateIfEnabled read and write the same keys. getCacheDir and
 * getTempDir build their paths on getFilesDir. Both share builders add the same text through
 * putShareExtras. createShareIntent falls back to createShareFileIntent below API 29.
 */
package app.util

import com.google.android.material.color.MaterialColors
import app.ads.BaseActivity
import app.ads.CompatUtils
import com.google.android.material.R
import app.res.Drawables
import app.resources.ResourceIds
import androidx.activity.result.ActivityResultLauncher

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputEditText

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

// Preset colour choices
@JvmField
val colorPalette = arrayOf(
    "#000000", "#E93E5D", "#F8823D", "#F6B641", "#2DBE6E", "#23B9B1", "#3599D8",
    "#3B6AD3", "#8859CD", "#A6B1C2", "#4C6683", "#F19065", "#F5CD7A", "#556EE6", "#E66767", "#C34568",
    "#574B90", "#F78FB3", "#3EC1D3", "#303A52", "#E26042", "#1CB795", "#22CEC8", "#1A86E0", "#6D61E4",
    "#B3BEC3", "#FCCA75", "#DF7159", "#D63031", "#2D3436"
)

@JvmField
val presetColors = arrayOf(
    "-1", "#FFFFFF", "#788DA2", "#deecb8", "#faba92", "#f37e7f", "#8bc7d2", "#bce0d8",
    "#fae5da", "#fab4b9", "#c1b1d4", "#eff099"
)

/**
 * Every preference read and write in this file goes through this one private store named
 * "app_preferences", so keys such as "language_code" and "app_vibrate" share one namespace.
 */
fun getPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
}

/**
 * apply queues the disk write in the background and returns at once, but later reads through the
 * same SharedPreferences already see the new value.
 */
fun setLanguageCode(context: Context, languageCode: String) {
    val sharedPref = getPreferences(context)
    val editor = sharedPref.edit().putString("language_code", languageCode)
    editor.apply()
}

/**
 * The parameter is nullable, yet !! throws NullPointerException on null; the colour is resolved
 * from the theme attached to the view.
 */
fun getColorSecondary(view: View?):Int{
    return MaterialColors.getColor(view!!, R.attr.colorSecondary);
}

/**
 * Opens the system details screen for this app's own package, addressed as a "package:" URI built
 * from packageName.
 */
fun openAppSettings(activity: BaseActivity) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri = Uri.fromParts("package", activity.packageName, null)
    intent.data = uri
    activity.startActivity(intent)
}

/**
 * Prefers the network country from the telephony service; when that is empty it falls back to the
 * country of the first configured locale, which may itself be empty. Either way the result is
 * upper-cased, so "us" becomes "US".
 */
fun getCountryCode(context: Context): String? {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val countryCodeValue: String = tm.networkCountryIso.uppercase()
    if (countryCodeValue.isEmpty()) {
        val desiredLocale = context.resources.configuration.locales[0]
        return desiredLocale.country.uppercase()
    }
    return countryCodeValue
}

/**
 * Writes the same "Shared from <app name>(<package>)" text as both body and subject; the email
 * extra is a one-element array holding an empty string.
 */
fun putShareExtras(intent: Intent, activity: FragmentActivity) {
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
    intent.putExtra(Intent.EXTRA_TEXT, "Shared from " + activity.getString(ResourceIds.app_name) + "(" + activity.packageName + ")")
    intent.putExtra(Intent.EXTRA_SUBJECT, "Shared from " + activity.getString(ResourceIds.app_name) + "(" + activity.packageName + ")")
}

/**
 * Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at density 2.625
 * is 7.875, plus 0.5 gives 8.375, and that truncates to 8.
 */
fun dpToPx(context: Context, dp: Float): Int {
    val density: Float = context.resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

/**
 * The longer side becomes maxImageSize and the other side keeps the aspect ratio, so small images
 * are enlarged too. A 4000x3000 image with 1000 gives ratio 1.333 and 1000x750; a 3000x4000 image
 * gives ratio 0.75 and 750x1000. A square image takes the else branch and stays square. The final
 * true requests filtered scaling.
 */
fun scaleBitmap(image: Bitmap, maxImageSize: Int): Bitmap {
    val ratio = image.width.toFloat() / image.height.toFloat()
    var width = maxImageSize
    var height = maxImageSize
    if (ratio > 1.0f) {
        height = (width / ratio).toInt()
    } else {
        width = (width * ratio).toInt()
    }

    return Bitmap.createScaledBitmap(
        image,
        width,
        height,
        true
    )
}

/**
 * Uses the system display metrics instead of a context and keeps the fractional result, unlike
 * dpToPx.
 */
fun dpToPxFloat(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

/**
 * Returns "<data dir>/files/" with a trailing slash so callers can append names directly, as
 * getCacheDir and getTempDir do. Both directories are created when missing, and the result of
 * mkdirs is not checked.
 */
fun getFilesDir(n: AppCompatActivity): String {
    val dataDir: File = ContextCompat.getDataDir(n)!!
    dataDir.mkdirs()

    val fullPath = File(dataDir, "files")
    if (!fullPath.exists()) {
        fullPath.mkdirs()
    }
    return fullPath.absolutePath + "/"
}

/**
 * Reads the whole asset as UTF-8 text, the Kotlin default for bufferedReader, and use closes the
 * stream. A missing asset throws IOException to the caller.
 */
fun readAssetText(context: Context, s: String): String {
    return context.assets.open(s).bufferedReader().use { it.readText() }
}

/**
 * Builds the "my_cache/" subfolder under getFilesDir; any exception, including one from
 * getFilesDir, is printed and turned into null.
 */
fun getCacheDir(n: AppCompatActivity): String? {
    try {
        var rtnPath = getFilesDir(n)
        rtnPath = "${rtnPath}my_cache/"
        if (!File(rtnPath).exists()) {
            File(rtnPath).mkdirs()
        }
        return rtnPath
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Same pattern as getCacheDir, using the "temp_file/" subfolder.
 */
fun getTempDir(n: AppCompatActivity): String? {
    try {
        var rtnPath = getFilesDir(n)
        rtnPath = "${rtnPath}temp_file/"
        if (!File(rtnPath).exists()) {
            File(rtnPath).mkdirs()
        }
        return rtnPath
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Overwrites the file with a PNG; PNG is lossless, so the quality value of 100 has no effect. The
 * finally block recycles the bitmap on success and on failure alike, so callers must not touch it
 * afterwards. Returns null on IOException.
 */
fun saveBitmap(file: File, bitmap: Bitmap): File? {
    try {
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    } finally {
        bitmap.recycle()
    }
    return file
}

/**
 * Turns off both memory and disk caching, so each call reads the URI again. The request is sized
 * to 512x512 and shows the broken-link drawable when loading fails.
 */
fun loadImage(imageView: AppCompatImageView, uri: Uri) {
    Glide
        .with(imageView)
        .load(uri)
        .error(Drawables.link_broken_glide)
        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
        .apply(RequestOptions.noTransformation())
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .dontAnimate()
        .dontTransform()
        .fitCenter()
        .override(512, 512)
        .into(imageView)
}

/**
 * Does nothing unless "app_vibrate" is true, and it defaults to false. On API 31+ the vibrator
 * comes from VibratorManager, earlier from the legacy service. On API 26+ it plays a 100 ms
 * one-shot at default amplitude, earlier through the deprecated call.
 */
fun vibrateIfEnabled(n: AppCompatActivity) {
    val sharedPref = getPreferences(n)
    val enableVibrate = sharedPref.getBoolean("app_vibrate", false)

    if (enableVibrate) {
        val vibrator: Vibrator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = n.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            // Call deprecated method on older devices
            @Suppress("DEPRECATION")
            vibrator = n.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(100)
        }
    }
}

/**
 * Replaces every existing input filter on the field with this single length filter.
 */
fun setMaxLength(text: TextInputEditText, maxLength: Int) {
    text.filters = arrayOf<InputFilter>(
        InputFilter.LengthFilter(maxLength)
    )
}

/**
 * An empty message only shows a toast and sends nothing. Otherwise it builds an ACTION_SEND mail
 * whose body is the message followed by an app and device info block.
 */
fun sendFeedbackEmail(n: FragmentActivity, subject: String, message: String, listener: ActivityResultLauncher<Intent>?) {
    if (message.isNotEmpty()) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example")
        )
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        val sb = StringBuilder()
        // The appends follow the package lookup, so if the lookup throws, the exception is printed
        // and the info block stays empty.
        try {
            val packageInfo: PackageInfo
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = n.getPackageManager().getPackageInfo(
                    n.getPackageName(), CompatUtils.getPackageInfoFlagsAll()
                )
            } else {
                packageInfo = n
                    .getPackageManager()
                    .getPackageInfo(n.getPackageName(), 0)
            }

            val versionName = packageInfo.versionName
            // Uses longVersionCode on API 28+ and the int versionCode earlier; Number lets both
            // flow into the same append.
            val versionCode: Number = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
            else packageInfo.versionCode

            sb.append("App: ").append(n.applicationContext.getString(ResourceIds.app_name)).append("\n")
            sb.append("Version: ").append(versionName).append(" (").append(versionCode).append(")").append("\n")

            sb.append("Manufacture: ").append(Build.MANUFACTURER).append(" (").append(Build.MODEL)
                .append("-").append(Build.BRAND).append(")")
                .append("\n")

            sb.append("Android Version: ").append(
                Build.VERSION.RELEASE
            ).append(" (").append(Build.VERSION.SDK_INT).append(")")
                .append("\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val deviceInfo = sb.toString()
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Message: $message \n\n $deviceInfo"
        )

        emailIntent.type = "text/plain"

        // Checks whether one fixed mail package is installed. If not, NameNotFoundException
        // launches a chooser through the listener, or starts the intent directly without a
        // chooser, and returns early.
        val other: PackageManager = n.applicationContext.getPackageManager()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                other.getPackageInfo("com.google.android.gm", PackageManager.PackageInfoFlags.of(1))
            } else {
                other.getPackageInfo("com.google.android.gm", 1)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            if (listener != null) {
                //noinspection IntentExplicit
                listener.launch(
                    Intent.createChooser(emailIntent, n.getString(ResourceIds.send_mail))
                )
            } else {
                n.startActivity(emailIntent)
            }
            return
        }

        // When the package is present, every activity that can handle the send intent is listed.
        val matches = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            n.packageManager.queryIntentActivities(emailIntent, PackageManager.ResolveInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            n.packageManager.queryIntentActivities(emailIntent, 0)
        }

        // The loop keeps the last entry whose package ends in ".gm" or whose activity name
        // contains "gmail". Lowercasing with Locale.ROOT keeps the match independent of the device
        // language.
        var best: ResolveInfo? = null
        for (info: ResolveInfo in matches) if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.lowercase(
                Locale.ROOT
            ).contains("gmail")
        ) {
            best = info
        }

        // A match pins the intent to that exact activity; with no match the intent stays implicit.
        if (best != null) emailIntent.setClassName(
            best.activityInfo.packageName,
            best.activityInfo.name
        )

        // With a launcher, the caller gets the activity result through it; without one,
        // startActivity is used.
        if (listener != null) {
            //noinspection IntentExplicit
            listener.launch(
                emailIntent
            )
        } else {
            n.startActivity(emailIntent)
        }
    } else {
        Toast.makeText(
            n.applicationContext, ResourceIds.enter_valid_message,
                Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * getUriForFile uses the package name as the provider authority. It throws
 * IllegalArgumentException unless a FileProvider with that authority covers the file's directory.
 * The read-grant flag lets the receiving app open the URI, which is set both as data and as
 * EXTRA_STREAM.
 */
fun createShareFileIntent(n:FragmentActivity, file: File, fType: String?): Intent {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    shareIntent.setDataAndType(
        androidx.core.content.FileProvider.getUriForFile(
            n,
            n.packageName, file
        ),
        fType
    )
    shareIntent.putExtra(
        Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(
            n,
            n.packageName, file
        )
    )

    putShareExtras(shareIntent, n)

    return Intent.createChooser(shareIntent, "Share to...")
}

/**
 * Chooses how to get a display name from the URI scheme, and throws when it cannot find one.
 */
@Throws(Exception::class)
fun getFileName(context: Context, uri: Uri): String {
    return when (uri.scheme) {
        "content" -> {
            // For content URIs only DISPLAY_NAME is queried, and a null cursor is turned into an
            // exception.
            val cursor: Cursor = context.contentResolver.query(
                uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                null, null, null
            )
                ?: throw Exception("Failed to obtain cursor from the content resolver")
            cursor.use {
                cursor.moveToFirst()
                // Zero rows throw before any column is read. use closes the cursor either way.
                if (cursor.count == 0) throw Exception("The given Uri doesn't represent any file")
                // SuppressLint silences the lint warning that getColumnIndex can return -1. A null
                // display name throws NullPointerException at !!.
                @SuppressLint("Range") val displayName = cursor
                    .getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                displayName!!
            }
        }

        "file" -> {
            if (uri.scheme == "file") {
                val displayName = uri.path ?: throw IllegalArgumentException("Uri path is null: $uri")
                File(displayName).name
            } else {
                throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
            }
        }

        "android.resource" -> {
            val intValue = uri.lastPathSegment?.toIntOrNull()
            if (intValue != null) {
                context.resources.getResourceName(intValue)
            } else {
                val resourcePackage = uri.authority
                if (uri.pathSegments.size < 1) throw Exception("Resource type could not be found")
                val resourceType = uri.pathSegments[0]
                if (uri.pathSegments.size < 2) throw Exception("Resource entry name could not be found")
                val resourceId =
                    context.resources.getIdentifier(uri.pathSegments[1], resourceType, resourcePackage)
                context.resources.getResourceName(resourceId)
            }
        }
        else -> {
            val dataString = uri.toString()
            val path = dataString
            val lastIndexOfSlash = dataString.lastIndexOf("/")
            if (lastIndexOfSlash == -1) path
            else dataString.substring(lastIndexOfSlash + 1)
        }
    }
}

/**
 * On API 29+ the URI is shared as is. Earlier, its path is treated as a file on disk and goes
 * through FileProvider. Any exception, including from uri.path!!, is printed and null is returned.
 */
fun createShareIntent(uri: Uri, n: AppCompatActivity, fType: String): Intent? {
    try {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = fType

            putShareExtras(shareIntent, n)

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            Intent.createChooser(shareIntent, "Share to...")
        } else {
            val file = File(uri.path!!)
            createShareFileIntent(n, file, fType)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
