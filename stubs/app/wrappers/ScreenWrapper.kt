// Stand-in for androidx.core internals that R8 merged into one holder (not androidx.core): value
// is an InputContentInfoCompat or the clip of a ContentInfoCompat builder on API 31+; as a
// builder it hands the clip and source on to the real ContentInfoCompat.Builder.
package app.wrappers

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat
import app.ui.views.ContentInfoBuilder

class ScreenWrapper(val value: Any?, val kind: Int) : ContentInfoBuilder {
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(value as ClipData, kind).setLinkUri(linkUri).setExtras(extras).build()
}
