/*
 * Builds the home screen. onCreateView inflates the layout, checks that every required view exists
 * and packs six of them into binding, and onViewCreated then fills them. For non-premium devices
 * it loads a banner ad and shows the pro card. It always loads the banner image and fills two
 * grids, personal and social. binding is valid only from onCreateView until onDestroyView clears
 * it, so every binding!! read must happen in that window.
 */
package app.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAdLoader
import app.factory.ProviderFactory
import app.listeners.BarcodeTypeClickListener
import app.editor.adapter.QrCodeAdapter
import app.res.Drawables
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import app.listeners2.CallbackDispatcher
import com.applovin.sdk.AppLovinSdkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.personalQrCodeList
import com.privevel.support.model.socialQrCodeList
import app.util.DeviceUtils
import app.values.BoolResources
import android.content.Intent
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppClass

class HomeFragment : Fragment() {

    var binding: ProviderFactory? = null
    var appClass: AppClass? = null
    var adView: AdView? = null
    /**
     * This is registered in the property initializer because androidx requires
     * registerForActivityResult before the fragment is created. Calling it later, such as from a
     * click, throws IllegalStateException.
     */
    var purchaseLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 17))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(LayoutIds.fragment_home, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = ViewIds.ivProBanner
        // Each step sets missingId before looking the view up, so on any failure the fall-through
        // below reports the first missing view. For example, if layoutAd is absent, the lookups
        // stop there and the message names layoutAd.
        val ivProDesign = root.findViewById<ShapeableImageView>(missingId)
        if (ivProDesign != null) {
            missingId = ViewIds.layoutAd
            val commonAdView = root.findViewById<LinearLayout>(missingId)
            if (commonAdView != null) {
                missingId = ViewIds.layoutProBanner
                val layoutProBanner = root.findViewById<MaterialCardView>(missingId)
                if (layoutProBanner != null) {
                    missingId = ViewIds.recyclerViewPersonal
                    val recyclerViewPersonal = root.findViewById<RecyclerView>(missingId)
                    if (recyclerViewPersonal != null) {
                        missingId = ViewIds.recyclerViewSocial
                        val recyclerViewSocial = root.findViewById<RecyclerView>(missingId)
                        if (recyclerViewSocial != null) {
                            missingId = ViewIds.textViewPersonal
                            // The two text views are only checked for presence and are not passed
                            // to binding.
                            if (root.findViewById<MaterialTextView>(missingId) != null) {
                                missingId = ViewIds.textViewSocial
                                if (root.findViewById<MaterialTextView>(missingId) != null) {
                                    // The cast assumes fragment_home has a NestedScrollView at its
                                    // top. Any other root type throws ClassCastException here.
                                    val rootView = root as NestedScrollView
                                    binding = ProviderFactory(
                                        rootView,
                                        ivProDesign,
                                        commonAdView,
                                        layoutProBanner,
                                        recyclerViewPersonal,
                                        recyclerViewSocial
                                    )
                                    return rootView
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, so the message names the view
        // rather than a bare integer.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding stops the fragment from holding views after they are destroyed. Any
        // binding!! read after this point throws.
        binding = null
        purchaseLauncher = null
        // These null-checked ad calls do nothing while adView is null. The ad is paused before the
        // fragment's own pause and resumed after its resume.
        adView?.destroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appClass = requireActivity().application as AppClass

        // Premium devices make no ad request at all. Otherwise the ad goes into commonAdView at
        // medium-rectangle size.
        if (!DeviceUtils.isPremium(requireContext())) {
            BannerAdLoader.loadBannerAd(
                requireContext(),
                binding!!.commonAdView as LinearLayout,
                AdSize.MEDIUM_RECTANGLE,
                OpenGenerateCallback(this, 0)
            )
        }

        (binding!!.layoutProBanner as MaterialCardView)
            .setVisibility(if (!DeviceUtils.isPremium(requireContext())) View.VISIBLE else View.GONE)

        val ivProDesign = binding!!.ivProDesign as ShapeableImageView
        // Loads the premium banner drawable and falls back to link_broken_glide on failure. It
        // caches the decoded resource on disk and skips animation and transformation, so the image
        // is shown as decoded.
        Glide.with(ivProDesign)
            .load(DrawableIds.premium_upgrade_banner)
            .error(Drawables.link_broken_glide)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .dontTransform()
            .into(ivProDesign)

        (binding!!.layoutProBanner as MaterialCardView).setOnClickListener(
            BarcodeTypeClickListener(
                this, 21
            )
        )

        // Each grid gets its own adapter and OpenGenerateCallback: mode 1 here and mode 2 for the
        // social grid.
        val qrCodeAdapter = QrCodeAdapter(
            OpenGenerateCallback(this, 1)
        )
        (binding!!.recyclerViewPersonal as RecyclerView).setAdapter(qrCodeAdapter)
        (binding!!.recyclerViewPersonal as RecyclerView).setLayoutManager(
            GridLayoutManager(requireContext(), if (requireContext().resources.getBoolean(BoolResources.isTablet)) 4 else 3)
        )
        (binding!!.recyclerViewPersonal as RecyclerView).setHasFixedSize(true)
        // The personal grid's items come from personalQrCodeList, an extension on Context. The
        // social grid below repeats this setup with socialQrCodeList.
        qrCodeAdapter.submitList(requireContext().personalQrCodeList())

        val qrCodeAdapter2 = QrCodeAdapter(OpenGenerateCallback(this, 2))
        (binding!!.recyclerViewSocial as RecyclerView).setAdapter(qrCodeAdapter2)
        (binding!!.recyclerViewSocial as RecyclerView).setLayoutManager(
            GridLayoutManager(requireContext(), if (requireContext().resources.getBoolean(BoolResources.isTablet)) 4 else 3)
        )
        (binding!!.recyclerViewSocial as RecyclerView).setHasFixedSize(true)
        qrCodeAdapter2.submitList(requireContext().socialQrCodeList())
    }
}
