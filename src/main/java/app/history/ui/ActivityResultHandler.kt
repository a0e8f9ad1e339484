/*
 * Receives an activity result and, by the mode fixed at construction, refreshes part of the
 * settings screen. Mode 0 shows a short toast, mode 1 rewrites the default-language label, and
 * every other mode checks premium status again.
 */
package app.history.ui

import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.resources.ResourceIds
import app.util.DeviceUtils
import java.util.Locale
import androidx.core.content.ContextCompat

class ActivityResultHandler(private val fragment: SettingsFragment, private val mode: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(o: ActivityResult) {
        val result = o as ActivityResult
        when (mode) {
            0 -> Toast.makeText(
                fragment.requireActivity(),
                ResourceIds.txt_feedback_response,
                Toast.LENGTH_SHORT
            )
                .show()

            1 -> fragment.binding!!.txtDefaultLanguage.text = String.format(
                Locale.getDefault(), ContextCompat.getString(
                    fragment.requireContext(), ResourceIds.txt_device_language
                )
            )

            else -> {
                // The two layouts take opposite visibilities from the same premium check. A
                // premium device sees only the restore layout, and any other device sees only the
                // pro layout.
                fragment.binding!!.layoutPro
                    .setVisibility(if (!DeviceUtils.isPremium(fragment.requireContext())) View.VISIBLE else View.GONE)
                fragment.binding!!.layoutPurchaseRestore
                    .setVisibility(if (DeviceUtils.isPremium(fragment.requireContext())) View.VISIBLE else View.GONE)
            }
        }
    }
}
