/*
 * Works as one function object that picks its behaviour from the integer type fixed at
 * construction, treating target as the bound receiver and the invocation argument as the payload.
 * Each branch reads the two in its own way: it may update a character counter, read history rows
 * through a prepared SQLite statement and Gson, pass names and descriptors to a builder, build
 * "name: text" lines, render a type projection, handle a scan result in MainActivity, forward a
 * list to another handler, store an ad view, or finish a country selection. Branches that return
 * Unit act only by side effects, and the others hand a value back to the caller.
 */
package app.listeners

import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import app.db.GenerateHistoryDao
import app.db.ScanHistoryDao
import app.editor.SaveBarcodeAction
import app.editor.ImageSaveViewModel
import app.barcode.BarcodeItem
import converters.toBarcodeDetails
import app.qrcode.handlers.BarcodeResultHandler
import app.resources.ResourceIds
import app.support.ui.CountryCodeDialog
import app.util.getPreferences
import app.util.vibrateIfEnabled
import com.google.android.gms.ads.AdView
import com.google.android.material.textview.MaterialTextView
import com.privevel.support.model.CountryCodeData
import com.privevel.support.model.barcode.BarcodeDetails
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.common.Barcode
import V6.d0_2
import V6.p0_2
import V6.q0
import C6.x_2
import qrcodescanner.qrcodegenerator.qrcodereader.activity.MainActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.PreviewActivity
import qrcodescanner.qrcodegenerator.qrcodereader.activity.ScanResultActivity
import qrcodescanner.qrcodegenerator.qrcodereader.app.AppClass

/**
 * The type picks a single branch of invoke for the object's whole life; any type outside 0 to 21
 * falls into the last branch, which expects a CountryCodeDialog and CountryCodeData.
 */
class CallbackHandler(val target: Any?, val type: Int) : (Any?) -> Any? {

    /**
     * Fixes type 5, so invoking this handler calls a(null) on the owner; the second parameter is
     * not stored.
     */
    constructor(owner: P6.c_2, unused: P6.b_2) : this(owner, 5)

    /**
     * Most branches cast target and o to what they need, so a mismatched pair fails on the first
     * call, not at construction.
     */
    override fun invoke(o: Any?): Any? {
        return when (type) {
            0 -> {
                val layout = target as EmailFormHolder
                val count = o as Int
                (layout.binding.fifth as MaterialTextView).text = String.format("%s/%s", count, 200)
                Unit
            }

            1 -> {
                val layout = target as MessageFormView
                val count = o as Int
                (layout.binding.textCounter as MaterialTextView).text = String.format("%s/%s", count, 160)
                Unit
            }

            2 -> {
                val layout = target as TextFormHolder
                val count = o as Int
                (layout.binding.textTextCounter as MaterialTextView).text = String.format("%s/%s", count, 500)
                Unit
            }

            3 -> {
                // Returns every generated entry newest first, since rows are ordered by descending
                // id; an empty table gives an empty list.
                val dao = target as GenerateHistoryDao
                val connection = o as androidx.sqlite.SQLiteConnection
                val statement = connection.prepare("SELECT id, details as 'qrCodeDetails' FROM qrcode_generate_table ORDER BY id DESC")
                try {
                    val list = ArrayList<BarcodeItem>()
                    while (statement.step()) {
                        val id = statement.getLong(0).toInt()
                        val entity = BarcodeItem()
                        entity.id = id
                        // A NULL details column leaves the item's details null instead of
                        // rejecting the row, unlike the scan branch below.
                        val json: String? = if (statement.isNull(1)) null else statement.getText(1)
                        val converter = dao.converter
                        val details: BarcodeDetails? = if (json == null) {
                            null
                        } else {
                            val gson = converter.gson
                            gson.fromJson(json, com.google.gson.reflect.TypeToken.get(BarcodeDetails::class.java))
                        }
                        entity.details = details
                        list.add(entity)
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            4 -> {
                val dao = target as ScanHistoryDao
                val connection = o as androidx.sqlite.SQLiteConnection
                // Reads only the details column, newest first, so the returned objects carry no
                // row ids.
                val statement = connection.prepare("SELECT details FROM qrcode_scan_table ORDER BY id DESC")
                try {
                    val list = ArrayList<BarcodeDetails>()
                    while (statement.step()) {
                        val json: String? = if (statement.isNull(0)) null else statement.getText(0)
                        val converter = dao.converter
                        val details: BarcodeDetails? = if (json == null) {
                            null
                        } else {
                            val gson = converter.gson
                            gson.fromJson(json, com.google.gson.reflect.TypeToken.get(BarcodeDetails::class.java))
                        }
                        // A single row whose details are NULL or the JSON value null aborts the
                        // whole read; the finally block still closes the statement.
                        if (details == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.privevel.support.model.barcode.BarcodeDetails', but it was NULL.")
                        }
                        list.add(details)
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val owner = target as P6.c_2
                // The payload o is ignored here.
                owner.a(null)
                Unit
            }

            6 -> {
                val serializer = target as R6.e_2
                val builder = o as T6.a_2
                // Passes "type" with p0_2.b, then "value" with a name such as
                // "kotlinx.serialization.Polymorphic<Foo>" for a class whose simpleName is Foo; an
                // anonymous class has no simple name and yields "Polymorphic<null>".
                T6.a_2.a(builder, "type", p0_2.b)
                T6.a_2.a(
                    builder,
                    "value",
                    i7.d_2.e(
                        "kotlinx.serialization.Polymorphic<" + (serializer.a as kotlin.reflect.KClass<*>).simpleName + ">",
                        T6.j.b,
                        arrayOf<T6.g_2>()
                    )
                )
                builder.b = emptyList()
                Unit
            }

            7 -> {
                val descriptor = target as T6.h_2
                val index = o as Int
                // Joins the index-th entries of f and g, e.g. f[2] = "id" gives "id: " followed by
                // g[2].a(); an index beyond either one throws.
                descriptor.f[index] + ": " + descriptor.g[index].a()
            }

            8 -> {
                val builder = o as T6.a_2
                builder.b = emptyList()
                Unit
            }

            9 -> {
                val descriptor = target as d0_2
                val index = o as Int
                // Same "name: text" form, taking the name from e[index] and the text from
                // i(index).a().
                descriptor.e[index] + ": " + descriptor.i(index).a()
            }

            10 -> {
                val serializer = target as q0
                val builder = o as T6.a_2
                // Passes the descriptors of a, b and c under the names first, second and third, in
                // that order.
                T6.a_2.a(builder, "first", serializer.a.descriptor)
                T6.a_2.a(builder, "second", serializer.b.descriptor)
                T6.a_2.a(builder, "third", serializer.c.descriptor)
                Unit
            }

            11 -> {
                val encoder = target as X6.q_2
                val node = o as W6.m_2
                encoder.N(node, encoder.a.last() as String)
                Unit
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as kotlin.jvm.internal.Ref.ObjectRef<W6.m_2>
                // Stores the node in the shared reference, so the code that holds ref can read it
                // after this callback returns.
                ref.element = o as W6.m_2
                Unit
            }

            13 -> {
                val holder = target as B.d_2
                holder.h = o as n1.a_2
                Unit
            }

            14 -> {
                val database = target as d1.u_2
                database.g(o as d1.a_2)
            }

            // When an element is the collection itself it prints "(this Collection)" instead of
            // recursing, and a null element prints "null".
            15 -> if (o === target) "(this Collection)" else o.toString()

            16 -> {
                val projection = o as C6.k_2
                val variance = projection.a
                val projectedType: C6.i? = projection.b
                // A null variance stands for a star projection and prints "*" whatever the type
                // is.
                if (variance == null) {
                    "*"
                } else {
                    val reference = projectedType as? x_2
                    // x_2 types are rendered through a(true); any other type, including null,
                    // falls back to toString.
                    val text = reference?.a(true) ?: projectedType.toString()
                    // The ordinal plus one picks the prefix: ordinal 0 gives the bare type, 1
                    // gives "in T", 2 gives "out T", and any later ordinal throws.
                    when (variance.ordinal + 1) {
                        1 -> text
                        2 -> "in $text"
                        3 -> "out $text"
                        else -> throw H6.p_2()
                    }
                }
            }

            // An empty or null scan result shows a "not found" message. Either way the reload view
            // is hidden.
            17 -> {
                val activity = target as MainActivity
                val barcodes = o as List<*>?
                if (barcodes != null && !barcodes.isEmpty()) {
                    if (!barcodes.isEmpty()) {
                        vibrateIfEnabled(activity)
                        // The beep stays off unless the "app_beep_sound" preference has been set
                        // to true.
                        if (getPreferences(activity).getBoolean("app_beep_sound", false)) {
                            ToneGenerator(AudioManager.STREAM_MUSIC, 100).apply {
                                startTone(ToneGenerator.TONE_PROP_BEEP)
                                // Released after the short beep, so no native tone stays open.
                                Handler(Looper.getMainLooper()).postDelayed(::release, 200)
                            }
                        }
                        val details = toBarcodeDetails(barcodes[0] as Barcode)
                        val viewModel = activity.viewModel as ImageSaveViewModel
                        // The save runs in a coroutine on the view model scope, so the result
                        // screen opens without waiting for it.
                        viewModel.viewModelScope.launch { SaveBarcodeAction(viewModel, details)() }
                        val intent = Intent(activity, ScanResultActivity::class.java)
                        intent.putExtra("qrcode_details", details)
                        activity.startActivity(intent)
                        // The interstitial is requested only after the result activity has been
                        // started.
                        AppClass.showInterstitialAd(activity.application as AppClass, activity)
                    }
                    activity.binding.cropperProgressBar.visibility = View.GONE
                } else {
                    Snackbar.make(activity.binding.main, activity.getString(ResourceIds.barcode_not_found), Snackbar.LENGTH_SHORT).show()
                    activity.binding.cropperProgressBar.visibility = View.GONE
                }
                Unit
            }

            18 -> {
                val handler = target as CallbackHandler
                // A null payload fails this non-null cast before anything is forwarded.
                val barcodes = o as List<*>
                handler.invoke(barcodes)
                Unit
            }

            // The cast is nullable, so a null payload stores null as the ad view.
            19 -> {
                (target as PreviewActivity).adView = o as AdView?
                Unit
            }

            20 -> {
                val handler = target as BarcodeResultHandler
                val barcodes = o as List<*>
                handler.invoke(barcodes)
                Unit
            }

            21 -> {
                (target as ScanResultActivity).adView = o as AdView?
                Unit
            }

            else -> {
                val dialog = target as CountryCodeDialog
                val data = o as CountryCodeData
                // The owner hears about the selection before the dialog closes;
                // dismissAllowingStateLoss does not throw if the state was already saved.
                dialog.owner.onCountrySelected(data)
                dialog.dismissAllowingStateLoss()
                Unit
            }
        }
    }
}
