/*
 * One adapter serves five editor option lists. The list kind is chosen by the private
 * constructor's type: 0 holds colour strings, 1 DotData, 2 EyeData, 3 LogoData, and any other
 * value TemplateData. items and listener are stored untyped, so ItemClickHandler casts them back
 * according to the same type. selectedPosition marks the highlighted row, and a click calls
 * selectPosition to move the highlight. Every bind installs a fresh ItemClickHandler carrying the
 * row's position and the adapter's type.
 */
package app.editor.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.content.res.ColorStateList
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.privevel.support.model.DotData
import com.privevel.support.model.EyeData
import com.privevel.support.model.LogoData
import com.privevel.support.model.TemplateData
import app.R
import app.billing.isProUser
import app.callback.LayoutDotsHolder
import app.databinding.ItemColorAdapterBinding
import app.databinding.ItemLogoAdapterBinding
import app.databinding.ItemViewsBinding
import app.screen.EditorOptionListener
import app.selection.EyeSelectListener
import com.google.android.material.color.MaterialColors
import app.util.ViewFinder
import app.util.getColorSecondary
import app.util.loadImage

/**
 * type is fixed for the adapter's lifetime. It alone picks the row layout and the bind branch, and
 * the viewType argument is never consulted.
 */
class EditorOptionsAdapter private constructor(
    val type: Int,
    val context: Context,
    val items: List<Any>,
    val listener: Any?,
    var selectedPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(
        context: Context,
        items: List<String>,
        listener: ColorSelectListener?
    ) : this(0, context, items, listener, 0)

    constructor(context: Context, items: ArrayList<DotData>, listener: LayoutDotsHolder?) : this(
        1,
        context,
        items,
        listener,
        0
    )

    constructor(
        context: Context,
        items: ArrayList<EyeData>,
        listener: EyeSelectListener?
    ) : this(2, context, items, listener, 0)

    constructor(
        context: Context,
        items: ArrayList<LogoData>,
        listener: EditorOptionListener?
    ) : this(3, context, items, listener, 0)

    /**
     * Templates start at -1, which matches no index, so no template row shows its selection marker
     * until one is picked. The other list kinds start with row 0 selected.
     */
    constructor(context: Context, items: ArrayList<TemplateData>, listener: TemplateClickListener?) : this(
        4,
        context,
        items,
        listener,
        -1
    )


    /**
     * The old row is notified first, then the new one. notifyItemChanged only schedules a rebind,
     * so both rows are rebound after selectedPosition already holds the new value. The temporary 0
     * is therefore never what a bind sees, and the old row redraws as unselected.
     */
    fun selectPosition(position: Int) {
        selectedPosition.also {
            selectedPosition = 0
            notifyItemChanged(it)
        }
        selectedPosition = position
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val h = holder as ColorViewHolder

                h.binding.apply {
                    // Strings are compared in lower case. "#ffffff" and "-1" get a one-pixel black
                    // stroke. "-1" is not passed to Color.parseColor and gets the checkered
                    // drawable instead. Every other string must be a format Color.parseColor
                    // accepts, or it throws IllegalArgumentException.
                    if ((items[position] as String).lowercase() == "#ffffff" || (items[position] as String).lowercase() == "-1") {
                        imageView.strokeColor = ColorStateList.valueOf(Color.BLACK)
                        imageView.strokeWidth = 1f
                        if ((items[position] as String).lowercase() == "-1") {
                            imageView.background = ContextCompat.getDrawable(
                                context, R.drawable.alpha_checkered_tiled
                            )
                        } else {
                            imageView.setBackgroundColor(
                                Color.parseColor(items[position] as String)
                            )
                        }
                    } else {
                        // Holders are recycled, so the stroke must be cleared here. Otherwise a
                        // row that previously showed white would keep its black outline.
                        imageView.strokeWidth = 0f
                        imageView.setBackgroundColor(
                            Color.parseColor(items[position] as String)
                        )
                    }
                    // Only the row equal to selectedPosition shows the border. With
                    // selectedPosition at -1, no colour row matches.
                    viewBorder.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                }

                // The handler captures this bind's position. selectPosition later makes the row
                // rebind, which installs a fresh handler.
                h.itemView.setOnClickListener(ItemClickHandler(h, this, position, 0))
            }

            1 -> {
                val h = holder as DotViewHolder
                h.binding.apply {
                    imageView.apply {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                this@EditorOptionsAdapter.context,
                                (items[position] as DotData).dotIcon
                            )
                        )
                        // SRC_ATOP keeps the icon's shape but paints it entirely in one colour.
                        // That colour is the theme's colorPrimary when the row is selected and
                        // getColorSecondary's colour otherwise. Unselected icons are also drawn at
                        // half opacity.
                        colorFilter = PorterDuffColorFilter(
                            if (position == selectedPosition) MaterialColors.getColor(this,
                                R.attr.colorPrimary,
                            )
                            else getColorSecondary(this),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        alpha = if (position == selectedPosition) 1f else .5f
                    }
                    viewBorder.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                }
                h.itemView.setOnClickListener(ItemClickHandler(h, this, position, 1))
            }

            2 -> {
                val h = holder as EyeViewHolder
                h.binding.apply {
                    imageView.apply {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                this@EditorOptionsAdapter.context,
                                (items[position] as EyeData).logoIcon
                            )
                        )
                        // Eye rows use the same highlight rules as dot rows: a border, a primary
                        // or secondary tint, and full or half alpha depending on selectedPosition.
                        viewBorder.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                        colorFilter = PorterDuffColorFilter(
                            if (position == selectedPosition) MaterialColors.getColor(this,
                                R.attr.colorPrimary,
                            )
                            else getColorSecondary(this),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        alpha = if (position == selectedPosition) 1f else .5f
                    }
                }
                h.itemView.setOnClickListener(ItemClickHandler(h, this, position, 2))
            }

            3 -> {
                val h = holder as LogoViewHolder
                // The pro badge appears only when the logo is marked isPro and the context's user
                // is not a pro user. The click handler repeats that check before acting.
                h.binding.apply {
                    (imageView as ShapeableImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            (items[position] as LogoData).logoIcon
                        )
                    )
                    (viewBorder as View).visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

                    (ivPro as ShapeableImageView).visibility =
                        if ((items[position] as LogoData).isPro && !context.isProUser()) View.VISIBLE else View.GONE
                    h.itemView.setOnClickListener(
                        ItemClickHandler(
                            h,
                            this@EditorOptionsAdapter,
                            position,
                            3
                        )
                    )
                }
            }

            else -> {
                val h = holder as TemplateViewHolder
                h.binding.apply {
                    // Thumbnails are read from the app's assets under template/, using the item's
                    // templateThumb as the file name. thirdView marks the selected template and
                    // secondView shows the pro badge.
                    loadImage(firstView as ShapeableImageView,
                        Uri.parse("file:///android_asset/template/${(items[position] as TemplateData).templateThumb}")
                    )

                    (thirdView as ShapeableImageView).visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

                    (secondView as ShapeableImageView).visibility =
                        if ((items[position] as TemplateData).isPro && !context.isProUser()) View.VISIBLE else View.GONE

                    h.itemView.setOnClickListener(
                        ItemClickHandler(h, this@EditorOptionsAdapter, position, 4)
                    )
                }
            }
        }
    }

    /**
     * Types 0 and 3 and the default case inflate their layout and look each child up in turn.
     * missingId tracks the lookup under way, so the thrown exception names the missing id.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_color_adapter, group, false)
                val layout = view as FrameLayout
                var missingId = R.id.imageView
                val imageView = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
                if (imageView != null) {
                    missingId = R.id.viewBorder
                    val viewBorder = ViewFinder.findChildViewById(missingId, view)
                    if (viewBorder != null) {
                        val holder = ItemColorAdapterBinding(layout, layout, imageView, viewBorder)
                        return ColorViewHolder(holder)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                // Dot and eye rows reuse the colour row binding, which is why their bind branches
                // use the same imageView and viewBorder fields.
                val holder = ItemColorAdapterBinding.inflate(
                    LayoutInflater.from(group.context), group
                )
                DotViewHolder(holder)
            }

            2 -> {
                val holder = ItemColorAdapterBinding.inflate(
                    LayoutInflater.from(group.context), group
                )
                EyeViewHolder(holder)
            }

            3 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_logo_adapter, group, false)
                val layout = view as FrameLayout
                var missingId = R.id.imageView
                val imageView = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
                if (imageView != null) {
                    missingId = R.id.ivPro
                    val ivPro = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
                    if (ivPro != null) {
                        missingId = R.id.viewBorder
                        val viewBorder = ViewFinder.findChildViewById(missingId, view)
                        if (viewBorder != null) {
                            val holder = ItemLogoAdapterBinding(layout, layout, imageView, ivPro, viewBorder, 15)
                            return LogoViewHolder(holder)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_template_adapter, group, false)
                val layout = view as ConstraintLayout
                var missingId = R.id.imageView
                val imageView = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
                if (imageView != null) {
                    missingId = R.id.ivPro
                    val ivPro = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
                    if (ivPro != null) {
                        missingId = R.id.viewBorder
                        // Unlike the other layouts, the template border view must be a
                        // ShapeableImageView, because ItemViewsBinding receives it in that type.
                        val viewBorder = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
                        if (viewBorder != null) {
                            val holder = ItemViewsBinding(layout, imageView, ivPro, viewBorder, 14)
                            return TemplateViewHolder(holder)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
