package app.billing

import android.content.Context
import app.util.DeviceUtils

/** The pro state, as the editor's pro logos and templates ask for it. */
fun Context.isProUser(): Boolean = DeviceUtils.isPro(this)
