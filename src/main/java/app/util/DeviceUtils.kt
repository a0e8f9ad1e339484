package app.util

import android.content.Context

/**
 * The pro state: the user is pro while the billing helper has saved the monthly subscription as
 * owned (prefs my_pref_billing, key sku_sub_monthly). It hides the banners and the pro card and
 * unlocks the pro logos and templates.
 */
object DeviceUtils {
    @JvmStatic
    fun isPro(context: Context): Boolean =
        context.getSharedPreferences("my_pref_billing", Context.MODE_PRIVATE).getBoolean("sku_sub_monthly", false)

    @JvmStatic
    fun isPremium(context: Context): Boolean = isPro(context)
}

/** The pro state, as the editor asks for it. */
fun Context.isProUser(): Boolean = DeviceUtils.isPro(this)

/** The pro state, as the preview asks for it before its banner. */
fun Context.isSupportJetpackCompose(): Boolean = DeviceUtils.isPro(this)
