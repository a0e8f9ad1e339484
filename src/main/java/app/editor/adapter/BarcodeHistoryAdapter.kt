/*
 * Feeds a RecyclerView of scanned barcodes in one of two modes fixed at construction: a history
 * mode whose list holds BarcodeItem wrappers, and a details mode whose list holds BarcodeDetails
 * directly. The constructor that runs sets viewType, and onCreateViewHolder and onBindViewHolder
 * both branch on that field, not on a per-row type. Binding maps each barcode's Type to a label, a
 * one-line summary and an icon, then wires two click handlers built from the holder's host and the
 * details. Only history mode loads a stored thumbnail over the icon.
 */
package app.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.privevel.support.model.barcode.BarcodeDetails
import com.privevel.support.model.barcode.metadata.Type
import app.databinding.ItemBarcodeHistoryV2Binding
import app.barcode.BarcodeItem
import app.history.HistoryClickListener
import app.history.HistoryHolder
import app.listeners.ClickDispatcher
import app.res.Drawables
import app.resources.ResourceIds
import app.scanresult.DetailsClickListener

/**
 * Items are typed Any because the list content differs by mode, so every bind casts the item to
 * the type its mode expects.
 */
class BarcodeHistoryAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    /**
     * Set once by the constructor to one of the two companion constants and never changed, so an
     * instance cannot switch modes after creation.
     */
    @JvmField
    val viewType: Int

    /**
     * Kept from the constructor in both modes.
     */
    @JvmField
    val fragmentManager: FragmentManager

    /**
     * Holds whichever listener the constructor received, a HistoryClickListener or a
     * HistoryHolder, as Any so both modes can share one field.
     */
    @JvmField
    val listener: Any

    /**
     * Details mode: the list passed to submitList must contain BarcodeDetails, or the cast in
     * onBindViewHolder fails.
     */
    constructor(fragmentManager: FragmentManager, listener: HistoryClickListener) : super(ItemDiffCallback(4)) {
        viewType = HISTORY_DETAILS_VIEW_TYPE
        this.fragmentManager = fragmentManager
        this.listener = listener
    }

    /**
     * History mode: the list must contain BarcodeItem, whose details may be null.
     */
    constructor(fragmentManager: FragmentManager, listener: HistoryHolder) : super(ItemDiffCallback(3)) {
        viewType = HISTORY_ITEM_VIEW_TYPE
        this.fragmentManager = fragmentManager
        this.listener = listener
    }

    /**
     * The viewType parameter is ignored. Every row gets a fresh BarcodeViewHolder wrapping a newly
     * inflated ItemBarcodeHistoryV2Binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout depends on the adapter's variant, not on the requested view type
        return when (this.viewType) {
            HISTORY_ITEM_VIEW_TYPE -> BarcodeViewHolder(
                this,
                ItemBarcodeHistoryV2Binding.inflate(LayoutInflater.from(parent.context), parent)
            )

            else -> BarcodeViewHolder(
                this,
                ItemBarcodeHistoryV2Binding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

    /**
     * Branches on the adapter's mode. Each branch fills fifth with the type label, fourth with a
     * summary and third with an image, then sets click listeners on first and second.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            HISTORY_ITEM_VIEW_TYPE -> {
                // Both casts throw ClassCastException if the holder or item does not match history
                // mode.
                val itemHolder = holder as BarcodeViewHolder
                val barcodeItem = getItem(position) as BarcodeItem
                itemHolder.binding.apply {
                    val barcodeDetails = barcodeItem.details

                    // When details is null, the row's text, icon and click listeners are cleared,
                    // so a recycled row keeps nothing of the barcode it showed before.
                    if (barcodeDetails == null) {
                        fifth.text = null
                        fourth.text = null
                        Glide.with(third).clear(third)
                        first.setOnClickListener(null)
                        second.setOnClickListener(null)
                    }
                    barcodeDetails?.apply {
                        val context = itemHolder.host

                        // A type outside the ten listed cases leaves fifth, fourth and third as
                        // the recycled row last set them. The thumbnail and click listeners below
                        // are still applied.
                        when (type) {
                            Type.TYPE_EMAIL -> {
                                fifth.setText(ResourceIds.txt_email)
                                // In this mode an email row shows the subject. The details branch
                                // shows the address.
                                fourth.text = email?.subject
                                third.setImageResource(Drawables.ic_email)
                            }

                            Type.TYPE_URL -> {
                                fifth.setText(ResourceIds.txt_url)
                                fourth.text = url?.url
                                third.setImageResource(Drawables.ic_url)
                            }

                            Type.TYPE_PHONE -> {
                                fifth.setText(ResourceIds.txt_phone)
                                fourth.text = phone?.number
                                third.setImageResource(Drawables.ic_phone)
                            }

                            Type.TYPE_TEXT -> {
                                fifth.setText(ResourceIds.txt_text)
                                fourth.text = text
                                third.setImageResource(Drawables.ic_text)
                            }

                            Type.TYPE_SMS -> {
                                fifth.setText(ResourceIds.txt_message)
                                fourth.text = sms?.message
                                third.setImageResource(Drawables.ic_message)
                            }

                            Type.TYPE_CONTACT -> {
                                fifth.setText(ResourceIds.txt_contact)
                                fourth.text = contact?.name
                                third.setImageResource(Drawables.ic_contact)
                            }

                            Type.TYPE_CALENDAR -> {
                                fifth.setText(ResourceIds.txt_calendar)
                                fourth.text = calendarEvent?.name
                                third.setImageResource(Drawables.ic_calendar)
                            }

                            Type.TYPE_GEO -> {
                                fifth.setText(ResourceIds.txt_location)
                                // Longitude comes first. For longitude 13.4 and latitude 52.5 this
                                // gives "13.4, 52.5". A null geo formats both as "null, null".
                                fourth.text = java.lang.String.format("%s, %s", geo?.longitude, geo?.latitude)
                                third.setImageResource(Drawables.ic_location)
                            }

                            Type.TYPE_WIFI -> {
                                fifth.setText(ResourceIds.txt_wifi)
                                fourth.text = wiFi?.ssid
                                third.setImageResource(Drawables.ic_wifi)
                            }

                            Type.TYPE_WHATSAPP -> {
                                fifth.setText(ResourceIds.txt_whatsApp)
                                fourth.text = whatsapp?.phone
                                third.setImageResource(Drawables.ic_whatsapp)
                            }

                            else -> {}
                        }

                        // Show the stored code thumbnail in place of the type icon
                        qrThumbPath?.let { path ->
                            Glide.with(third)
                                .load(path)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions.noTransformation())
                                .error(Drawables.link_broken_glide)
                                .skipMemoryCache(true)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .set(GifOptions.DISABLE_ANIMATION, true)
                                .dontTransform()
                                .into(third)
                        }

                        // The first view's tap goes to a ClickDispatcher built with this mode's
                        // code 11. The details branch passes 12 instead.
                        first.setOnClickListener(ClickDispatcher(11, context, barcodeDetails))

                        // The second view gets a listener holding both the wrapper item and its
                        // details, plus the holder and host, so it can act on the row it was bound
                        // to.
                        second.setOnClickListener(
                            BarcodeItemClickListener(barcodeItem, barcodeDetails, itemHolder, context)
                        )
                    }
                }
            }

            else -> {
                // Details mode: the item itself is the BarcodeDetails, so the row cannot be
                // null-wrapped as in history mode and there is no clearing step.
                val detailsHolder = holder as BarcodeViewHolder
                val barcodeDetails = getItem(position) as BarcodeDetails
                val context = detailsHolder.host

                detailsHolder.binding.apply {
                    with(barcodeDetails) {
                        // Same Type-to-label and icon mapping as history mode, except for the
                        // email summary. Unlisted types leave the row's previous content in place.
                        when (type) {
                            Type.TYPE_EMAIL -> {
                                fifth.setText(ResourceIds.txt_email)
                                // Shows the email address where history mode shows the subject.
                                fourth.text = email?.email
                                third.setImageResource(Drawables.ic_email)
                            }

                            Type.TYPE_URL -> {
                                fifth.setText(ResourceIds.txt_url)
                                fourth.text = url?.url
                                third.setImageResource(Drawables.ic_url)
                            }

                            Type.TYPE_PHONE -> {
                                fifth.setText(ResourceIds.txt_phone)
                                fourth.text = phone?.number
                                third.setImageResource(Drawables.ic_phone)
                            }

                            Type.TYPE_TEXT -> {
                                fifth.setText(ResourceIds.txt_text)
                                fourth.text = text
                                third.setImageResource(Drawables.ic_text)
                            }

                            Type.TYPE_SMS -> {
                                fifth.setText(ResourceIds.txt_message)
                                fourth.text = sms?.message
                                third.setImageResource(Drawables.ic_message)
                            }

                            Type.TYPE_CONTACT -> {
                                fifth.setText(ResourceIds.txt_contact)
                                fourth.text = contact?.name
                                third.setImageResource(Drawables.ic_contact)
                            }

                            Type.TYPE_CALENDAR -> {
                                fifth.setText(ResourceIds.txt_calendar)
                                fourth.text = calendarEvent?.name
                                third.setImageResource(Drawables.ic_calendar)
                            }

                            Type.TYPE_GEO -> {
                                fifth.setText(ResourceIds.txt_location)
                                // Same longitude-then-latitude order as history mode. For example,
                                // 2.35 and 48.85 give "2.35, 48.85".
                                fourth.text = java.lang.String.format(
                                    "%s, %s",
                                    geo?.longitude,
                                    geo?.latitude
                                )
                                third.setImageResource(Drawables.ic_location)
                            }

                            Type.TYPE_WIFI -> {
                                fifth.setText(ResourceIds.txt_wifi)
                                fourth.text = wiFi?.ssid
                                third.setImageResource(Drawables.ic_wifi)
                            }

                            Type.TYPE_WHATSAPP -> {
                                fifth.setText(ResourceIds.txt_whatsApp)
                                fourth.text = whatsapp?.phone
                                third.setImageResource(Drawables.ic_whatsapp)
                            }

                            else -> {}
                        }

                        // No thumbnail is loaded in this mode, so third always shows the type icon
                        // or whatever image the recycled row last held.
                        first.setOnClickListener(ClickDispatcher(12, context, barcodeDetails))

                        // The trailing 3 is passed through to DetailsClickListener unchanged.
                        second.setOnClickListener(DetailsClickListener(barcodeDetails, detailsHolder, context, 3))
                    }
                }
            }
        }
    }

    /**
     * These values tag the adapter's mode and are compared only with the viewType field. They are
     * not passed to RecyclerView as row view types.
     */
    companion object {
        private const val HISTORY_ITEM_VIEW_TYPE = 0
        private const val HISTORY_DETAILS_VIEW_TYPE = 1
    }
}
