package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of fragment_template, the Templates tab: its root and the template grid.
 */
class FragmentTemplateBinding(val root: ConstraintLayout, val rvTemplates: RecyclerView)
