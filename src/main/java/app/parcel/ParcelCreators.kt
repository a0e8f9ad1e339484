/*
 * Rebuilds several unrelated parcelable types from a Parcel through one Parcelable.Creator, with
 * the constructor argument kind choosing the branch in both createFromParcel and newArray. Each
 * branch reads its fields in a fixed order that has to mirror how the matching type was written,
 * so moving one read shifts every later field. Kinds 0 to 9 map to specific types, and any other
 * value falls to the last branch in both methods, so the two when expressions must be kept in step
 * when a kind is added.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.result.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import app.result.ResultCallback
import app.result.ResultCallbackProxy
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import material.badge.BadgeState
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.firebase.messaging.RemoteMessage
import com.privevel.support.room.entities.QrcodeGenerateEntity
import com.privevel.support.room.entities.QrcodeScanEntity
import java.util.Locale

/**
 * Parcelable creator shared by several parcelable types; [kind] selects which type is read.
 */
class ParcelCreators(
    val kind: Int,
) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any {
        return when (kind) {
            0 -> WrappedParcelable(source)

            // Reads an int and then a nullable string, in that order; kind 2 reads the same pair
            // for the scan entity.
            1 -> {
                val cp = source.readInt()
                val n = source.readString()
                QrcodeGenerateEntity(cp, n)
            }

            2 -> {
                val cp = source.readInt()
                val n = source.readString()
                QrcodeScanEntity(cp, n)
            }

            3 -> {
                // Checks the object header and returns the parcel offset where this object's
                // fields end, which bounds the loop below.
                val size = SafeParcelReader.validateObjectHeader(source)
                var result: Bundle? = null
                // Each iteration reads one field header, so an unknown field is skipped by its own
                // length and does not throw.
                while (source.dataPosition() < size) {
                    val h = SafeParcelReader.readHeader(source)
                    // Only field 2 is kept, as a Bundle. If it appears twice, the later one wins;
                    // if it is absent, the message is built with null.
                    when (SafeParcelReader.getFieldId(h)) {
                        2 -> result = SafeParcelReader.createBundle(source, h)
                        else -> SafeParcelReader.skipUnknownField(source, h)
                    }
                }
                // Throws when the loop stopped past the end offset, which means the last field
                // overran the object.
                SafeParcelReader.ensureAtEnd(source, size)
                RemoteMessage(result)
            }

            4 -> {
                val receiver = ResultReceiver()
                val binder = source.readStrongBinder()
                var callback: ResultCallback? = null
                // A null binder leaves the receiver with a null callback.
                if (binder != null) {
                    // Use the local implementation when in-process, otherwise wrap the remote binder.
                    val local = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)
                    // In the same process, queryLocalInterface returns the callback object itself.
                    // Across processes it returns null, so a proxy holding the binder is used
                    // instead.
                    if (local is ResultCallback) {
                        callback = local
                    } else {
                        val proxy = ResultCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                receiver.a = callback
                receiver
            }
            5 -> {
                // The count comes first, then every key, then every value. The two arrays are
                // sized from that count because readIntArray and readBooleanArray throw when the
                // written length differs, and a negative count throws when the arrays are
                // allocated.
                val s = source.readInt()
                val partKeys = IntArray(s)
                val values = BooleanArray(s)
                val array = ParcelableSparseBooleanArray(s)
                source.readIntArray(partKeys)
                source.readBooleanArray(values)
                // Pairs keys and values by index, so for a count of 2 with keys [3, 7] and values
                // [true, false], key 3 maps to true and key 7 maps to false.
                for (i in 0 until s) {
                    array.put(
                        partKeys[i], values[i]
                    )
                }
                array
            }

            6 -> {
                val size = source.readInt()
                val array = ParcelableSparseIntArray(size)
                // Uses the same count, keys, values layout as kind 5, but with int values.
                val keys = IntArray(size)
                val values = IntArray(size)
                source.readIntArray(keys)
                source.readIntArray(values)
                for (i in 0 until size) {
                    array.put(
                        keys[i], values[i]
                    )
                }
                array
            }

            7 -> {
                val r = source.readInt()
                // An int flag marks whether an Intent follows. 0 gives null data, and any other
                // value reads the Intent right after it.
                val data =
                    if (source.readInt() != 0) android.content.Intent.CREATOR.createFromParcel(source) else null
                ActivityResult(
                    r,
                    data
                )
            }

            8 -> {
                // The IntentSender must be present, and a null throws here; the fill-in Intent may
                // be null.
                val ep = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val readParcelable =
                    source.readParcelable<Intent>(Intent::class.java.classLoader)
                val readInt = source.readInt()
                val readInt1 = source.readInt()
                // The builder's setFlags takes values first and mask second, so the second int
                // read is passed first and the first int read is passed second.
                IntentSenderRequest.Builder(ep).setFillInIntent(readParcelable).setFlags(readInt1, readInt).build()
            }

            // Hands the whole parcel to the versioned-parcelable creator.
            9 -> ParcelImpl.CREATOR.createFromParcel(source)

            else -> {
                // These fields are set before reading, and the reads below assign values to them
                // again in the written order.
                val state = BadgeState.State(0)
                state.i = 255
                state.k = -2
                state.l = -2
                state.m = -2
                state.t = true
                state.a = source.readInt()
                // Each nullable int is read as a Serializable and cast, so a written null stays
                // null and a value of another type throws ClassCastException.
                state.b = source.readSerializable() as Int?
                state.c = source.readSerializable() as Int?
                state.d = source.readSerializable() as Int?
                state.e = source.readSerializable() as Int?
                state.f = source.readSerializable() as Int?
                state.g = source.readSerializable() as Int?
                state.h = source.readSerializable() as Int?
                state.i = source.readInt()
                state.j = source.readString()
                state.k = source.readInt()
                state.l = source.readInt()
                state.m = source.readInt()
                state.o = source.readString()
                state.p = source.readString()
                state.q = source.readInt()
                // The second run of nullable ints is followed by a Boolean, a Locale and another
                // Boolean. Their casts throw on a mismatched type in the same way.
                state.s = source.readSerializable() as Int?
                state.u = source.readSerializable() as Int?
                state.v = source.readSerializable() as Int?
                state.w = source.readSerializable() as Int?
                state.x = source.readSerializable() as Int?
                state.y = source.readSerializable() as Int?
                state.z = source.readSerializable() as Int?
                state.C = source.readSerializable() as Int?
                state.A = source.readSerializable() as Int?
                state.B = source.readSerializable() as Int?
                state.t = source.readSerializable() as Boolean?
                state.n = source.readSerializable() as Locale?
                state.D = source.readSerializable() as Boolean?
                state
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Allocates a typed array for the same kind mapping as createFromParcel, including the
        // catch-all last branch, and casts it to Array<Any?> without a check.
        return when (kind) {
            0 -> arrayOfNulls<WrappedParcelable>(size)
            1 -> arrayOfNulls<QrcodeGenerateEntity>(size)
            2 -> arrayOfNulls<QrcodeScanEntity>(size)
            3 -> arrayOfNulls<RemoteMessage>(size)
            4 -> arrayOfNulls<ResultReceiver>(size)
            5 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
            6 -> arrayOfNulls<ParcelableSparseIntArray>(size)
            7 -> arrayOfNulls<ActivityResult>(size)
            8 -> arrayOfNulls<IntentSenderRequest>(size)
            9 -> arrayOfNulls<ParcelImpl>(size)
            else -> arrayOfNulls<BadgeState.State>(size)
        } as Array<Any?>
    }
}
