/*
 * Shows templates in a three-column grid. onCreateView inflates the layout and keeps its
 * RecyclerView in a binding, and onViewCreated fills that list from the context's template list
 * through an adapter. Taps go to a listener built with code 17. One activity-result launcher, made
 * when the fragment is constructed, passes results to a dispatcher with code 18.
 */
package app.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res2.LayoutIds
import app.res2.ViewIds
import app.editor.adapter.EditorOptionsAdapter
import app.listeners2.CallbackDispatcher
import app.databinding.FragmentTemplateBinding
import app.screen.EditorOptionListener
import app.views.ViewLookup
import com.privevel.support.model.getListOfTemplates

class TemplateFragment : Fragment() {

    /**
     * Registered at construction, before the fragment is created as registration requires, so
     * unlike the binding it lasts as long as the fragment.
     */
    @JvmField
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 18)
    )

    @JvmField
    var binding: FragmentTemplateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_template, container, false)
        // The layout's only required child; if it is absent, the exception names the id's resource
        // name.
        val rvTemplates = ViewLookup.findChildViewById(ViewIds.rvTemplates, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvTemplates)
            )
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = FragmentTemplateBinding(root, rvTemplates)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listOfTemplates = requireContext().getListOfTemplates()
        // A tap opens the paywall for a pro template while not pro, else the QR type list.
        val adapter = EditorOptionsAdapter(
            requireContext(),
            listOfTemplates,
            EditorOptionListener(this, 17)
        )
        binding!!.rvTemplates.adapter = adapter
        // Three columns: for example, seven templates fill rows of 3, 3 and 1.
        binding!!.rvTemplates.layoutManager =
            GridLayoutManager(requireContext(), 3)
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself.
        binding!!.rvTemplates.setHasFixedSize(true)
    }
}
