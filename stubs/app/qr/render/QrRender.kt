// Stand-in for the QR styling library the editor draws with (not served); not that library.
package app.qr.render

import android.graphics.drawable.Drawable
import app.content.ContentPayload
import qrconfig.QrConfig
import qrrender.QrCodeDrawable

fun createQrDrawable(data: ContentPayload, options: QrConfig): Drawable = QrCodeDrawable(data, options)
