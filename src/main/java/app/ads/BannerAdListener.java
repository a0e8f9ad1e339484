/*
 * Adapts the Google Mobile Ads listener to a one-argument Kotlin callback, so every load result
 * reaches the caller as either the shown AdView or null.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function1;

/**
 * Listens to the banner that BannerAdLoader requested: a loaded banner replaces whatever the
 * container held and is passed to the callback; a failed load passes null.
 */
public final class BannerAdListener extends AdListener {

    public final ViewGroup container;
    public final AdView adView;
    public final Function1 callback;

    public BannerAdListener(ViewGroup container, AdView adView, Function1 callback) {
        this.container = container;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first keeps a single banner in the container, even when a later load succeeds
        // again.
        container.removeAllViews();
        container.addView(adView);
        callback.invoke(adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The error itself is dropped, so the caller learns only that no banner is available.
        callback.invoke(null);
    }
}
