// Stand-in for the AdMob Pangle adapter's interstitial ad (not the adapter): e is its mediation
// callback.
package Y2

import com.google.android.gms.ads.mediation.MediationAdCallback

abstract class h_2 {
    lateinit var e: MediationAdCallback
}
