/*
 * Builds a banner AdView with the requested size and the ad unit id from string resources, then
 * starts loading it. Load results go to a BannerAdListener that holds the container view, the
 * AdView and the caller's listener.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.res2.StringIds;

import kotlin.jvm.functions.Function1;

public abstract class BannerAdLoader {

    public static final void loadBannerAd(Context c, ViewGroup v, AdSize adSize, Function1 listener) {

        AdView adView = new AdView(c);
        adView.setAdSize(adSize);

        String ad_unit_id = c.getString(StringIds.ads_banner_id);
        adView.setAdUnitId(ad_unit_id);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new BannerAdListener(v, adView, listener));
    }
}
