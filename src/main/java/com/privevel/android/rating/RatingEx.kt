/*
 * Shared helpers for the rating dialog: reading the app's version code, validating the feedback
 * field, and opening the app's store page. openInPlayStore tries the store app's own screen first,
 * then a store-scheme URL, then a web URL, catching failures at each step. getAppVersion returns
 * -1 on failure, the same value RatingDialog uses as the default for a missing saved version.
 */
package com.privevel.android.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextUtils

import com.google.android.material.textfield.TextInputLayout

internal object RatingEx {
    const val APP_VERSION = "AppRater_App_Version"
    const val RATING_PREF_NAME = "RatingDialog"
    const val SHOW_NEVER = "show_never"
    const val SESSION_COUNT = "session_count"
    /**
     * Only ratings strictly above this value go to a store; 3 itself leads to the feedback form.
     */
    const val RATING_DIALOG_MIN = 3f
    const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"
    const val SAMSUNG_STORE_PACKAGE_NAME = "com.sec.android.app.samsungapps"
    const val APP_RATER_PREF = "AppRaterDialog"
    var RATING_DIALOG_DEFAULT_THEME = R.style.MaterialAlertDialog_Material3

    private inline fun <reified T : PackageManager> getPackageInfo(manager: PackageManager, packageName: String, flags: Int): T {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong())) as T
        } else {
            manager.getPackageInfo(packageName, flags) as T
        }
    }

    /**
     * On API 28 and up, longVersionCode is truncated to Int. Any exception yields -1.
     */
    internal fun getAppVersion(context: Context): Int {
        return try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (ex: Exception) {
            -1
        }
    }


    /**
     * A successful lookup counts as installed. Only NameNotFoundException maps to false, whether
     * the API 33 flags overload or the older int overload is used.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        return Build.VERSION.SDK_INT.let { sdk ->
            try {
                val pm = context.packageManager;
                if (sdk >= Build.VERSION_CODES.TIRAMISU) pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
                else pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    private fun openAppInWebStore(context: Context, appWebUrl: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appWebUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Tries the store-scheme URL first. If that throws, for example when no activity handles the
     * scheme, it falls back to the web URL, whose own failure is only printed.
     */
    private fun openAppInStore(context: Context, appUrl: String, appWebUrl: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (ex: Exception) {
            openAppInWebStore(context, appWebUrl)
        }
    }

    /**
     * With the Samsung flag and its store installed, it sends the AppRating deep link, falling
     * back to openAppInStore. Otherwise it retargets the Play Store's launch intent to ACTION_VIEW
     * with the market details URI, so that app opens the page directly. A missing launch intent, a
     * missing store app or an ActivityNotFoundException also falls back to openAppInStore.
     */
    internal fun openInPlayStore(context: Context, mPackageName: String, isSamsungDevice: Boolean, appUrl: String, appWebUrl: String) {
        try {
            val storePackage = if (isSamsungDevice) SAMSUNG_STORE_PACKAGE_NAME else PLAY_STORE_PACKAGE_NAME
            if (isAppInstalled(context, storePackage)) {
                if (isSamsungDevice) {
                    try {
                        context.startActivity(Intent().apply {
                            data = Uri.parse("samsungapps://AppRating/$mPackageName")
                            // The two flags are distinct bits, so adding them gives the same value
                            // as OR-ing them.
                            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        openAppInStore(context, appUrl, appWebUrl)
                    }
                } else {
                    val intent = context.packageManager.getLaunchIntentForPackage(storePackage)
                    if (intent != null) {
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("market://details?id=$mPackageName")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } else {
                        openAppInStore(context, appUrl, appWebUrl)
                    }
                }
            } else {
                openAppInStore(context, appUrl, appWebUrl)
            }
        } catch (anfe: ActivityNotFoundException) {
            openAppInStore(context, appUrl, appWebUrl)
        }
    }

    /**
     * Trims chars up to space from both ends, the same rule as the dialog's submit loop. Non-empty
     * text clears the layout's error and returns true; anything else sets validMessage as the
     * error and returns false. For example, "  \n" trims to "" and fails.
     */
    fun validateEditText(
        editText: TextInputLayout,
        s: Editable,
        validMessage: String
    ): Boolean {
        val validate = if (!TextUtils.isEmpty(s)) {
            val itemSelected = s.toString().trim { it <= ' ' }
            itemSelected.length > 0
        } else false
        return if (validate) {
            editText.error = null
            true
        } else {
            editText.error = validMessage
            false
        }
    }

}
