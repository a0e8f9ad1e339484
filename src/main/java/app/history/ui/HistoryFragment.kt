/*
 * Shows two history lists, generated and scanned, each in its own RecyclerView inside a
 * ViewFlipper that a two-tab TabLayout switches. onCreateView binds the views by hand, and
 * onViewCreated builds the tabs, the adapters and the LiveData observers. The history loads run on
 * IO coroutines, once at setup and again on every resume. The lists reach the adapters through
 * HistoryListCallback when the activity-scoped view model's LiveData emits.
 * DeleteHistoryClickListener and the list callbacks reach back into tabAdapter, historyAdapter and
 * postRefresh.
 */
package app.history.ui

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.FragmentHistoryBinding
import app.editor.ImageSaveViewModel
import app.editor.adapter.BarcodeHistoryAdapter
import app.history.HistoryClickListener
import app.history.HistoryHolder
import app.res.Drawables
import app.res2.LayoutIds
import app.res2.ViewIds
import app.resources.ResourceIds

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryFragment : Fragment() {
    /**
     * Non-null from the end of onCreateView until onDestroyView; the !! reads below rely on
     * onViewCreated running inside that window.
     */
    var binding: FragmentHistoryBinding? = null
    /**
     * Adapter for rvGenerate, fed by HistoryListCallback kind 0 and trimmed directly by
     * DeleteHistoryClickListener type 0.
     */
    var tabAdapter: BarcodeHistoryAdapter? = null
    /**
     * Adapter for rvScan, fed by kind 1 and trimmed by the other delete type.
     */
    var historyAdapter: BarcodeHistoryAdapter? = null
    /**
     * Scoped to the hosting activity's ViewModelStore, so this fragment shares one
     * ImageSaveViewModel with anything else in that activity that requests it the same way.
     */
    private val viewModelLazy =
        ViewModelLazy(
            ImageSaveViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory },
            { requireActivity().defaultViewModelCreationExtras },
        )
    val viewModel: ImageSaveViewModel
        get() = viewModelLazy.value

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment starts; the result is ignored.
     */
    val previewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(LayoutIds.fragment_history, container, false)
        // id always holds the last ID looked up, so when a lookup returns null the exception below
        // names that view; a missing rvScan, for example, leaves id at ViewIds.rvScan.
        var id = ViewIds.rvGenerate
        val rvGenerate = view.findViewById<RecyclerView>(id)
        if (rvGenerate != null) {
            id = ViewIds.rvScan
            val rvScan = view.findViewById<RecyclerView>(id)
            if (rvScan != null) {
                id = ViewIds.tabLayout
                val tabLayout = view.findViewById<TabLayout>(id)
                if (tabLayout != null) {
                    id = ViewIds.txtGeneDataNotFound
                    val txtGeneDataNotFound = view.findViewById<MaterialTextView>(id)
                    if (txtGeneDataNotFound != null) {
                        id = ViewIds.txtScanDataNotFound
                        val txtScanDataNotFound = view.findViewById<MaterialTextView>(id)
                        if (txtScanDataNotFound != null) {
                            id = ViewIds.viewFlipper
                            val viewFlipper = view.findViewById<ViewFlipper>(id)
                            if (viewFlipper != null) {
                                // Only reached when all six views were found; the root must also
                                // be a ConstraintLayout, or the cast throws ClassCastException.
                                this.binding =
                                    FragmentHistoryBinding(
                                        view as ConstraintLayout,
                                        rvGenerate,
                                        rvScan,
                                        tabLayout,
                                        txtGeneDataNotFound,
                                        txtScanDataNotFound,
                                        viewFlipper,
                                    )
                                return view
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(id)
            }"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes postRefresh and the tab listener see null and do nothing once
        // the view is gone.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        val generateViewModel = viewModel
        // Reloads both lists each time the fragment resumes; the results arrive through the
        // LiveData observers set up in onViewCreated.
        CoroutineScope(Dispatchers.IO).launch {
            generateViewModel.loadGeneratedHistory()
        }
        val scanViewModel = viewModel
        CoroutineScope(Dispatchers.IO).launch {
            scanViewModel.loadScannedHistory()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val generateTabBinding = this.binding!!
        val generateTabLayout = generateTabBinding.tabLayout
        val newGenerateTabBinding = this.binding!!
        // Tabs are added in order, generate at position 0 and scan at 1. That position becomes the
        // ViewFlipper child index, so the flipper's children must follow the same order.
        val generateTab = newGenerateTabBinding.tabLayout.newTab()
        generateTab.setText(ContextCompat.getString(requireContext(), ResourceIds.txt_tab_generate_qr))
        generateTab.setTag("generate_qr")
        generateTabLayout.addTab(generateTab)

        val scanTabBinding = this.binding!!
        val scanTabLayout = scanTabBinding.tabLayout
        val newScanTabBinding = this.binding!!
        val scanTab = newScanTabBinding.tabLayout.newTab()
        scanTab.setText(ContextCompat.getString(requireContext(), ResourceIds.txt_tab_scan_qr))
        scanTab.setTag("scan_qr")
        scanTabLayout.addTab(scanTab)

        val tabCountBinding = this.binding!!
        val tabCount = tabCountBinding.tabLayout.tabCount
        for (i in 0..<tabCount) {
            val tabChildBinding = this.binding!!
            // The TabLayout's first child is taken as the container of the tab views, so its child
            // i is the view of tab i.
            val tabChildAt =
                tabChildBinding.tabLayout.getChildAt(0) as ViewGroup
            val childAt = tabChildAt.getChildAt(i)
            childAt.requestLayout()
            val context = requireContext()
            val gradientDrawable = ContextCompat.getDrawable(
                context,
                Drawables.drawable_tab_item_bg_gradient
            )
            val normalDrawable = ContextCompat.getDrawable(
                context,
                Drawables.drawable_tab_item_bg_normal
            )
            // The first entry applies when the given state is set, and the second, with the
            // negated value, applies when it is not, so each tab swaps between the gradient and
            // normal backgrounds.
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(
                intArrayOf(
                    16842913
                ), gradientDrawable
            )
            stateListDrawable.addState(intArrayOf(-16842913), normalDrawable)
            childAt.background = stateListDrawable
        }

        val listenerBinding = this.binding!!
        listenerBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // binding is read through safe calls, so a selection after onDestroyView does
                // nothing.
                binding?.viewFlipper?.displayedChild = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        val supportFragmentManager = requireActivity().supportFragmentManager

        // The two adapters differ only in their second constructor argument: HistoryHolder for the
        // generated list, HistoryClickListener for the scanned one.
        this.tabAdapter = BarcodeHistoryAdapter(supportFragmentManager, HistoryHolder(this))
        val generateAdapterBinding = this.binding!!
        generateAdapterBinding.rvGenerate.adapter = this.tabAdapter

        val generateLayoutBinding = this.binding!!
        val generateRecyclerView = generateLayoutBinding.rvGenerate

        LinearLayoutManager(requireContext()).also {
            generateRecyclerView.layoutManager = it
        }

        val generateSizeBinding = this.binding!!
        // Lets the RecyclerView skip re-measuring itself when items change, since its size does
        // not depend on its content.
        generateSizeBinding.rvGenerate.setHasFixedSize(true)
        val generateViewModel = viewModel
        CoroutineScope(Dispatchers.IO).launch {
            generateViewModel.loadGeneratedHistory()
        }

        val statusLiveData = viewModel.statusLiveData
        // Emissions of statusLiveData go to the generated list; observing with viewLifecycleOwner
        // removes the observer when the view is destroyed.
        val generateCallback = HistoryListCallback(this, 0)
        CallbackObserver(generateCallback).also {
            statusLiveData.observe(viewLifecycleOwner, it)
        }

        val scanFragmentManager = requireActivity().supportFragmentManager
        this.historyAdapter = BarcodeHistoryAdapter(scanFragmentManager, HistoryClickListener(this))
        val scanAdapterBinding = this.binding!!
        scanAdapterBinding.rvScan.adapter = this.historyAdapter

        val scanLayoutBinding = this.binding!!
        val scanRecyclerView = scanLayoutBinding.rvScan

        LinearLayoutManager(requireContext()).also {
            scanRecyclerView.layoutManager = it
        }

        val scanSizeBinding = this.binding!!
        scanSizeBinding.rvScan.setHasFixedSize(true)
        val scanViewModel = viewModel
        CoroutineScope(Dispatchers.IO).launch {
            scanViewModel.loadScannedHistory()
        }
        val savedUriLiveData = viewModel.savedUriLiveData
        // Emissions of savedUriLiveData go to the scanned list.
        val scanCallback = HistoryListCallback(this, 1)
        CallbackObserver(scanCallback).also {
            savedUriLiveData.observe(viewLifecycleOwner, it)
        }
    }

    /**
     * Forces both RecyclerViews to rebind every row 200 ms later on the main thread, after the
     * callers have changed the lists. binding is read when the delay ends, so if the view was
     * destroyed in the meantime nothing happens.
     */
    fun postRefresh() {
        Handler(Looper.getMainLooper()).postDelayed({
            val binding = this.binding
            binding?.rvGenerate?.adapter?.notifyDataSetChanged()
            binding?.rvScan?.adapter?.notifyDataSetChanged()
        }, 200L)
    }
}
