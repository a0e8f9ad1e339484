/*
 * Reads one stored flag, which is false until it is written; the three entry points are aliases.
 */
package app.util

import android.content.Context

/**
 * The pro state: true only while the billing helper has stored the monthly subscription as owned
 * (preferences "my_pref_billing", key "sku_sub_monthly").
 */
object DeviceUtils {
    @JvmStatic
    fun isPro(context: Context): Boolean =
        context.getSharedPreferences("my_pref_billing", Context.MODE_PRIVATE).getBoolean("sku_sub_monthly", false)

    /**
     * isPremium and isSubscribed just forward to isPro, so all three always agree.
     */
    @JvmStatic
    fun isPremium(context: Context): Boolean = isPro(context)

    @JvmStatic
    fun isSubscribed(context: Context): Boolean = isPro(context)
}
