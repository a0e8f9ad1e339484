// Stand-ins for androidx.core's android.support.v4.os.ResultReceiver in its parcelled form, its
// IResultReceiver binder interface (ResultCallback) and that interface's remote proxy (not
// androidx.core): a = the receiver's callback.
package app.result

import android.os.IBinder
import android.os.IInterface

class ResultReceiver {
    @JvmField var a: ResultCallback? = null
}

interface ResultCallback : IInterface {
    companion object {
        const val DESCRIPTOR = "android.support.v4.os.IResultReceiver"
    }
}

class ResultCallbackProxy : ResultCallback {
    @JvmField var remote: IBinder? = null

    override fun asBinder(): IBinder? = remote
}
