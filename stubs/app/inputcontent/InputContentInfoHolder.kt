// Stand-in for androidx.core's InputContentInfoCompat implementation (not androidx.core).
package app.inputcontent

import android.content.ClipDescription
import android.net.Uri

/**
 * Lacks androidx's releasePermission method.
 */
interface InputContentInfoHolder {
    fun requestPermission()

    fun unwrap(): Any?

    fun getDescription(): ClipDescription

    fun getContentUri(): Uri

    fun getLinkUri(): Uri?
}
