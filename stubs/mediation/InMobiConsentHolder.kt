/*
 * Stand-in for the consent store of the InMobi mediation adapter of Google Mobile Ads, under the
 * name MainActivity uses (mediation.InMobiConsentHolder); it is NOT that adapter. It keeps the
 * GDPR consent object that the adapter would pass on to InMobi.
 */
package mediation

import org.json.JSONObject

object InMobiConsentHolder {
    @JvmStatic
    @Volatile
    var consent: JSONObject? = null
}
