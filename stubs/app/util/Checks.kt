// Stand-in for the precondition helpers of CameraX's internals that ProviderFactory's CameraX
// branches call (not CameraX).
package app.util

import android.os.Looper

object Checks {
    @JvmStatic
    fun checkArgument(value: Boolean) = require(value)

    @JvmStatic
    fun checkArgumentWithMessage(message: String, value: Boolean) = require(value) { message }

    @JvmStatic
    fun checkState(message: String, value: Boolean) = check(value) { message }

    @JvmStatic
    fun checkMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
}
