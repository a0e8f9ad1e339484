/*
 * Builds the settings screen and wires its cards to actions. onCreateView inflates the layout,
 * checks that every required child exists and keeps the views in a binding; onViewCreated then
 * fills that binding and wires it. onViewCreated registers three activity-result launchers and
 * shows either the upsell card or the purchase-restore card from the pro check. It also loads both
 * switch states from preferences and gives each card a click listener told apart by an integer
 * code. The binding and launchers last only as long as the view, and onDestroyView clears them, so
 * onViewCreated must follow the onCreateView that set the binding.
 */
package app.history.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.databinding.FragmentSettingsBinding
import androidx.activity.result.ActivityResultLauncher
import app.res2.LayoutIds
import app.res2.ViewIds
import app.resources.ResourceIds
import app.util.DeviceUtils
import app.util.getPreferences
import app.views.ViewLookup
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

class SettingsFragment : Fragment() {

    /**
     * Holds the views found in onCreateView; it is null before that and after onDestroyView, so
     * any code that reads it must run between the two.
     */
    @JvmField
    var binding: FragmentSettingsBinding? = null

    /**
     * Set in onViewCreated with result-handler code 0; null before that and after onDestroyView.
     */
    @JvmField
    var firstResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set in onViewCreated with result-handler code 1; null before that and after onDestroyView.
     */
    @JvmField
    var secondResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set in onViewCreated with result-handler code 2; null before that and after onDestroyView.
     */
    @JvmField
    var thirdResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(LayoutIds.fragment_settings, container, false)

        // Every required child must be present; the first missing one is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Some lookups, like this one, are kept only for the presence check; their results never
        // reach the binding.
        ViewLookup.findChildViewById(ViewIds.btnPro, view) as MaterialButton? ?: missing(ViewIds.btnPro)
        ViewLookup.findChildViewById(ViewIds.ivPro, view) as ShapeableImageView? ?: missing(ViewIds.ivPro)
        val layoutBeepSound = ViewLookup.findChildViewById(ViewIds.layoutBeepSound, view) as MaterialCardView?
            ?: missing(ViewIds.layoutBeepSound)
        ViewLookup.findChildViewById(ViewIds.layoutContainer, view) as LinearLayout? ?: missing(ViewIds.layoutContainer)
        val layoutFeedback = ViewLookup.findChildViewById(ViewIds.layoutFeedback, view) as MaterialCardView?
            ?: missing(ViewIds.layoutFeedback)
        val layoutLanguage = ViewLookup.findChildViewById(ViewIds.layoutLanguage, view) as MaterialCardView?
            ?: missing(ViewIds.layoutLanguage)
        val layoutMoreApps = ViewLookup.findChildViewById(ViewIds.layoutMoreApps, view) as MaterialCardView?
            ?: missing(ViewIds.layoutMoreApps)
        val layoutPrivacy = ViewLookup.findChildViewById(ViewIds.layoutPrivacy, view) as MaterialCardView?
            ?: missing(ViewIds.layoutPrivacy)
        val layoutPro = ViewLookup.findChildViewById(ViewIds.layoutPro, view) as ConstraintLayout?
            ?: missing(ViewIds.layoutPro)
        val layoutPurchaseRestore = ViewLookup.findChildViewById(ViewIds.layoutPurchaseRestore, view) as MaterialCardView?
            ?: missing(ViewIds.layoutPurchaseRestore)
        val layoutRateUs = ViewLookup.findChildViewById(ViewIds.layoutRateUs, view) as MaterialCardView?
            ?: missing(ViewIds.layoutRateUs)
        val layoutShare = ViewLookup.findChildViewById(ViewIds.layoutShare, view) as MaterialCardView?
            ?: missing(ViewIds.layoutShare)
        val layoutVibrate = ViewLookup.findChildViewById(ViewIds.layoutVibrate, view) as MaterialCardView?
            ?: missing(ViewIds.layoutVibrate)
        ViewLookup.findChildViewById(ViewIds.materialTextView, view) as MaterialTextView?
            ?: missing(ViewIds.materialTextView)
        val switchBeepSound = ViewLookup.findChildViewById(ViewIds.switchBeepSound, view) as MaterialSwitch?
            ?: missing(ViewIds.switchBeepSound)
        val switchVibrate = ViewLookup.findChildViewById(ViewIds.switchVibrate, view) as MaterialSwitch?
            ?: missing(ViewIds.switchVibrate)
        val txtDefaultLanguage = ViewLookup.findChildViewById(ViewIds.txtDefaultLanguage, view) as MaterialTextView?
            ?: missing(ViewIds.txtDefaultLanguage)
        ViewLookup.findChildViewById(ViewIds.txtQrCodeGenerator, view) as MaterialTextView?
            ?: missing(ViewIds.txtQrCodeGenerator)

        // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
        val root = view as NestedScrollView
        // Only the root and the thirteen views the settings logic uses go into the binding, in the
        // constructor's parameter order.
        binding = FragmentSettingsBinding(
            root,
            layoutBeepSound,
            layoutFeedback,
            layoutLanguage,
            layoutMoreApps,
            layoutPrivacy,
            layoutPro,
            layoutPurchaseRestore,
            layoutRateUs,
            layoutShare,
            layoutVibrate,
            switchBeepSound,
            switchVibrate,
            txtDefaultLanguage
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, does not keep the destroyed view
        // hierarchy alive.
        binding = null
        // Unregistered too, so the launchers of old views do not pile up in the registry.
        firstResultLauncher?.unregister()
        secondResultLauncher?.unregister()
        thirdResultLauncher?.unregister()
        // Nulled so the safe calls above do nothing if onDestroyView runs again before a new
        // onViewCreated.
        firstResultLauncher = null
        secondResultLauncher = null
        thirdResultLauncher = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each handler gets the fragment and a code 0, 1 or 2 naming the launcher that delivered
        // the result; registration repeats on every view creation and pairs with the unregister in
        // onDestroyView.
        firstResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
        secondResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
        thirdResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

        // Throws if onCreateView did not build the binding; the local copy spares the !! on every
        // use below.
        val binding = binding!!

        // Exactly one of the two cards shows, the upsell when not pro and restore when pro, as
        // long as isPro gives the same answer on both calls.
        binding.layoutPro.visibility =
            if (!DeviceUtils.isPro(requireContext())) View.VISIBLE else View.GONE
        binding.layoutPurchaseRestore.visibility =
            if (DeviceUtils.isPro(requireContext())) View.VISIBLE else View.GONE

        // Every card gets its own code from 0 to 9, none reused, so the shared listener type can
        // tell which card was tapped.
        binding.layoutPro.setOnClickListener(SettingsClickListener(this, 6))
        binding.layoutPurchaseRestore.setOnClickListener(SettingsClickListener(this, 7))

        // String.format with no arguments returns the resource text, but format sequences in it
        // are still processed, for example %% becomes %.
        binding.txtDefaultLanguage.text = String.format(
            Locale.getDefault(),
            ContextCompat.getString(requireContext(), ResourceIds.txt_device_language)
        )
        binding.layoutLanguage.setOnClickListener(SettingsClickListener(this, 8))

        // A key that was never saved reads as false, so the switch starts unchecked.
        binding.switchVibrate.isChecked = getPreferences(requireContext())
            .getBoolean("app_vibrate", false)
        binding.layoutVibrate.setOnClickListener(SettingsClickListener(this, 9))

        // Same rule as vibration: an unsaved beep setting shows as off.
        binding.switchBeepSound.isChecked = getPreferences(requireContext())
            .getBoolean("app_beep_sound", false)
        binding.layoutBeepSound.setOnClickListener(SettingsClickListener(this, 0))

        // The remaining cards take codes 1 to 5, filling the gaps left by the codes above.
        binding.layoutShare.setOnClickListener(SettingsClickListener(this, 1))
        binding.layoutRateUs.setOnClickListener(SettingsClickListener(this, 2))
        binding.layoutMoreApps.setOnClickListener(SettingsClickListener(this, 3))
        binding.layoutFeedback.setOnClickListener(SettingsClickListener(this, 4))
        binding.layoutPrivacy.setOnClickListener(SettingsClickListener(this, 5))
    }
}
