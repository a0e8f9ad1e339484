/*
 * Implements several callback interfaces in one class, with the constructor's arity choosing which
 * branch each callback takes. Most methods switch on arity and hand their arguments to another
 * method; an arity with no case falls to the default branch. The JSON reader method parses two
 * object shapes, for arity 0 and 1, into X_2 and U_2, and hands every other arity to c_2.a. The
 * arity-0 parser builds a Dispatcher(2) for that reason, to read its frames list. No state is kept
 * besides arity.
 */
package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.util.Base64
import android.util.JsonReader
import android.view.View
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.google.firebase.datatransport.TransportRegistrar
import com.inmobi.media.wa
import d3.f_2
import h4.d_2
import java.nio.charset.Charset
import q4.P0_2
import q4.U_2
import q4.X_2
import app.dispatch.b_2
import app.dispatch.c_2
import s1.t_2
import s1.v_2
import v.P_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * arity is the only field and is fixed at construction. An arity value matters only to the methods
 * that have a case for it, and every other method takes its default branch.
 */
class Dispatcher(val arity: Int) : b_2, OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult>,
    s1.u_2, f_2, d_2, PurchasesUpdatedListener, q.a_2 {

    /**
     * Arities 9 to 11 pass result to query.b, query.d or query.f. Arity 12 calls query.a() without
     * it, and any other arity calls query.e().
     */
    override fun a(
        query: t_2,
        result: v_2,
        canceled: Boolean
    ) {
        when (arity) {
            9 -> query.b(result)
            10 -> query.d(result)
            11 -> query.f(result)
            12 -> query.a()
            else -> query.e()
        }
    }

    /**
     * Only arity 16 returns a value. p1 must be a P0_2, or the cast throws ClassCastException, and
     * the string from c_2.a.H is encoded as UTF-8 bytes. Every other arity returns null.
     */
    override fun apply_2(p1: Any?): Any? {
        when (arity) {
            16 -> return c_2.a.H(p1 as P0_2)
                .toByteArray(Charset.forName("UTF-8"))
            else -> return null
        }
    }

    /**
     * Returns false only for arity 14.
     */
    override fun b(): Boolean {
        when (arity) {
            14 -> return false
            // AppStartActivity
            else -> return true
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // The activity result is not used here
    }

    /**
     * Arities 0 and 1 each read one whole JSON object, and any other arity hands the reader to
     * c_2.a.
     */
    override fun d(reader: JsonReader): Any {
        when (arity) {
            0 -> {
                reader.beginObject()
                var frames: List<*>? = null
                var name: String? = null
                // Primitive fields have no null to mark absence, so bit 0x1 records that
                // importance was read.
                var setFields = 0
                var importance = 0
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "frames" -> {
                            // The nested Dispatcher(2) has no arity-2 case in d, so any call c_2.d
                            // makes on it reaches c_2.a(reader).
                            frames = c_2.d(reader, Dispatcher(2))
                            if (frames == null) {
                                throw NullPointerException("Null frames")
                            }
                        }
                        "name" -> {
                            name = reader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }
                        "importance" -> {
                            importance = reader.nextInt()
                            setFields = setFields or 0x1
                        }
                        else -> reader.skipValue()
                    }
                }
                // Closes the object, leaving the reader after it for the caller, before validation
                // runs.
                reader.endObject()
                if (setFields == 0x1 && name != null && frames != null) {
                    return X_2(name, importance, frames)
                }
                // Names each missing field with a leading space, in the order name, importance,
                // frames. For example, {"name":"main","importance":4} gives "Missing required
                // properties: frames".
                val sb = StringBuilder()
                if (name == null) {
                    sb.append(" name")
                }
                if (
                    setFields and 0x1 == 0
                ) {
                    sb.append(" importance")
                }
                if (frames == null) {
                    sb.append(" frames")
                }
                throw IllegalStateException("Missing required properties:" + sb)
            }
            1 -> {
                reader.beginObject()
                var name: String? = null
                var uuid: String? = null
                // 0x1 marks baseAddress and 0x2 marks size. Both are longs, so only these flags
                // show whether they appeared.
                var setFields = 0
                var baseAddress = 0L
                var size = 0L
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            name = reader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }
                        "size" -> {
                            size = reader.nextLong()
                            setFields = setFields or 0x2
                        }
                        "uuid" -> {
                            // uuid arrives Base64-encoded without line wraps, and the decoded
                            // bytes become a string in the charset held by P0_2.a. It is optional:
                            // when absent it stays null and the object is still built.
                            val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                            uuid = String(bytes, P0_2.a)
                        }
                        "baseAddress" -> {
                            baseAddress = reader.nextLong()
                            setFields = setFields or 0x1
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // 0x3 means both longs were read. For example, {"name":"x","baseAddress":4096}
                // leaves setFields at 0x1, so the message reads "Missing required properties:
                // size".
                if (setFields == 0x3 && name != null) {
                    return U_2(name, uuid, baseAddress, size)
                }
                val sb = StringBuilder()
                if (setFields and 0x1 == 0) {
                    sb.append(" baseAddress")
                }
                if (setFields and 0x2 == 0) {
                    sb.append(" size")
                }
                if (name == null) {
                    sb.append(" name")
                }
                throw IllegalStateException("Missing required properties:" + sb)
            }
            else -> return c_2.a(reader)
        }
    }

    /**
     * Forwards the billing result and the possibly null purchase list to wa.b, whatever the arity.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        wa.b(billingResult, list)
    }

    /**
     * Arities 22 and 23 select TransportRegistrar.c and .b, and every other arity uses .a.
     */
    override fun m(reader: P_2): Any? {
        when (arity) {
            22 -> return TransportRegistrar.c(reader)
            23 -> return TransportRegistrar.b(reader)
            else -> return TransportRegistrar.a(reader)
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Every case pads the view by the system-bar insets on all four sides; the cases differ
        // only in the activity named by their comment. The insets are returned as received.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (arity) {
            3 -> {
                // LanguageActivity
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
            5 -> {
                // PreviewActivity
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
            6 -> {
                // QrCodeGenerateActivity
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
            7 -> {
                // QrCodeTypeActivity
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
            8 -> {
                // ScanResultActivity
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
            else -> {
                // QrCodeEditorActivity
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
        }
        return insets
    }
}
