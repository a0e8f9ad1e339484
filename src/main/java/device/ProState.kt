package device

import android.content.Context
import app.util.DeviceUtils

/** The pro state, as the preview asks for it before it loads its banner. */
fun Context.isSupportJetpackCompose(): Boolean = DeviceUtils.isPro(this)
