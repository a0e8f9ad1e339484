/*
 * Handles clicks on the settings screen and chooses the action by the mode fixed at construction.
 * Mode 0, and any value outside 0 to 8, flips a switch and saves its new state to preferences.
 * Modes 1, 2, 3 and 5 send the user to a share chooser, a rating dialog or store page, the
 * developer's store page, or the privacy policy. Modes 4, 6, 7 and 8 start app activities, and the
 * purchase and language screens are started through launchers held by the fragment.
 */
package app.history.ui

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.privevel.android.rating.R
import com.privevel.android.rating.RatingDialog
import com.privevel.android.rating.RatingEx
import qrcodescanner.qrcodegenerator.qrcodereader.activity.FeedbackActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.LanguageActivity
import qrcodescanner.qrcodegenerator.qrcodereader.purchase.PurchaseActivity
import app.util.getPreferences
import androidx.browser.customtabs.CustomTabsIntent
import app.rating.RatingFormCallback
import app.resources.ResourceIds
import app.res2.StringIds
import androidx.core.content.ContextCompat

class SettingsClickListener(private val fragment: SettingsFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The switch is flipped first and then read back, so the value saved under
                // app_beep_sound is the new state. apply writes it asynchronously without blocking
                // the click.
                fragment.binding!!.switchBeepSound
                    .setChecked(!fragment.binding!!.switchBeepSound.isChecked)
                val sharedPreferences = getPreferences(fragment.requireContext())
                sharedPreferences.edit()
                    .putBoolean("app_beep_sound", fragment.binding!!.switchBeepSound.isChecked).apply()
            }

            1 -> {
                val activity = fragment.requireActivity()
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.applicationContext.getString(ResourceIds.app_name)
                    )
                    // The message joins the app name with a Play Store details link built from the
                    // package name. For package com.example.app, the link ends in
                    // details?id=com.example.app.
                    var shareMessage: String? =
                        "Let me recommend you '" + activity.applicationContext.getString(ResourceIds.app_name) + "' app "
                    shareMessage =
                        shareMessage + "https://play.google.com/store/apps/details?id=" + activity.applicationContext.packageName
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    activity.startActivity(Intent.createChooser(intent, "Recommend via..."))
                } catch (e: Exception) {
                    // Any failure while building or starting the share chooser is only logged, and
                    // the screen stays as it was.
                    e.printStackTrace()
                }
            }

            // While the activity is live, a rating dialog is shown. Only when the activity is
            // already finishing does the else branch below open the store page directly.
            2 -> if (!fragment.requireActivity().isFinishing) {
                val activity = fragment.requireActivity() as AppCompatActivity
                val launcher = fragment.firstResultLauncher
                try {
                    if (!activity.isFinishing) {
                        val builder = RatingDialog.Builder(activity)
                        builder.clearRatingIfVersionChange(true)
                        builder.setTitle(activity.getString(R.string.rating_dialog_title))
                        builder.session(1)
                        builder.setValidMessage(activity.getString(R.string.rating_dialog_warn_write_message))
                        builder.setPackageName(activity.packageName)
                        builder.setSamsungDevice(false)
                        // Form submissions from the dialog go to RatingFormCallback together with
                        // the fragment's firstResultLauncher.
                        builder.onRatingBarFormSummit(RatingFormCallback(9, activity, launcher))
                        builder.buildAndShow(RatingEx.RATING_DIALOG_DEFAULT_THEME)
                    }
                } catch (e: Exception) {
                    // Errors while building or showing the dialog are only logged.
                    e.printStackTrace()
                }
            } else {
                try {
                    // The market scheme is handled by an installed store app. If no app handles
                    // it, ActivityNotFoundException sends control to the https link below.
                    val uri = Uri.parse("market://details?id=${fragment.requireActivity().packageName}")
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    val uri = Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + fragment.requireActivity().packageName
                    )
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }

            3 -> {
                val activity = fragment.requireActivity()
                try {
                    val link =
                        "https://play.google.com/store/apps/dev?id=0000000000000000000"
                    // Checks whether the Play Store app is installed
                    val installed = try {
                        // Android 13 and later take the flags as a PackageInfoFlags object, while
                        // earlier versions use the int overload. Either form throws
                        // NameNotFoundException when the package is absent, which yields false.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.packageManager.getPackageInfo(
                                "com.android.vending",
                                PackageManager.PackageInfoFlags.of(1L)
                            )
                        } else {
                            activity.packageManager.getPackageInfo("com.android.vending", 1)
                        }
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (installed) {
                        val i = Intent()
                        i.setAction(Intent.ACTION_VIEW)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // Naming the store's URL handler component explicitly makes the Play Store
                        // app, not a browser, open the developer link.
                        i.setComponent(
                            ComponentName(
                                "com.android.vending",
                                "com.google.android.finsky.activities.LaunchUrlHandlerActivity"
                            )
                        )
                        i.setData(Uri.parse(link))
                        i.setPackage("com.android.vending")
                        activity.startActivity(i)
                    } else {
                        try {
                            // Without the store app, the link opens in a Custom Tab. If that
                            // fails, it opens through a plain VIEW intent that any browser can
                            // take.
                            val customTabsIntent = CustomTabsIntent.Builder().build()
                            customTabsIntent.launchUrl(activity, Uri.parse(link))
                        } catch (e: Exception) {
                            val uri = Uri.parse(link)
                            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    // Any other failure in this branch, such as the store activity failing to
                    // start, retries the same developer link with a plain VIEW intent.
                    val uri =
                        Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }

            4 -> fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    FeedbackActivity::class.java
                )
            )

            // The privacy policy address comes from the privacy_policy_url string resource and
            // opens in a Custom Tab.
            5 -> CustomTabsIntent.Builder().build()
                .launchUrl(
                    fragment.requireContext(),
                    Uri.parse(
                        ContextCompat.getString(
                            fragment.requireContext(),
                            StringIds.privacy_policy_url
                        )
                    )
                )

            6 -> {
                // Nothing happens when thirdResultLauncher is null. Otherwise PurchaseActivity
                // starts, and its result goes to that launcher's callback.
                if (fragment.thirdResultLauncher != null) {
                    fragment.thirdResultLauncher!!.launch(
                        Intent(
                            fragment.requireActivity(),
                            PurchaseActivity::class.java
                        )
                    )
                }
            }

            // Opens the same purchase screen as mode 6, with is_restore set to true in the intent
            // extras.
            7 -> if (fragment.thirdResultLauncher != null) {
                fragment.thirdResultLauncher!!.launch(
                    Intent(
                        fragment.requireActivity(),
                        PurchaseActivity::class.java
                    )
                        .putExtra("is_restore", true)
                )
            }

            // LanguageActivity is started through secondResultLauncher, and only when that
            // launcher is not null.
            8 -> if (fragment.secondResultLauncher != null) {
                fragment.secondResultLauncher!!.launch(
                    Intent(
                        fragment.requireActivity(),
                        LanguageActivity::class.java
                    )
                )
            }

            else -> {
                // The else branch catches every mode other than 0 to 8. It toggles the vibrate
                // switch and saves the new state under app_vibrate, the same way as the beep
                // switch.
                fragment.binding!!.switchVibrate
                    .setChecked(!fragment.binding!!.switchVibrate.isChecked)
                getPreferences(fragment.requireContext()).edit()
                    .putBoolean("app_vibrate", fragment.binding!!.switchVibrate.isChecked).apply()
            }
        }
    }
}
