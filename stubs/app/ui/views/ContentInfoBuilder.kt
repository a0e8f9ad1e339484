// Stand-ins for androidx.core's ContentInfoCompat builder implementations and its receive-content
// dispatch (not androidx.core); they build through the real ContentInfoCompat.Builder and
// ViewCompat.performReceiveContent.
package app.ui.views

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/**
 * Unlike androidx.core's builder interface, this one has no setters for clip, source or flags, and
 * build hands its values to the real ContentInfoCompat.Builder.
 */
interface ContentInfoBuilder {
    fun setLinkUri(uri: Uri?)

    fun setExtras(extras: Bundle?)

    fun build(): ContentInfoCompat
}

class ContentInfoBuilderImpl : ContentInfoBuilder {
    var clip: ClipData? = null
    var flags = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, flags).setLinkUri(linkUri).setExtras(extras).build()
}

object ContentInserter {
    fun performReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, payload)
}
